/*
 * Handles the server reply to a bind request made from NoBindActivity. A flag of "1" shows a
 * success toast and switches to HaveBindActivity. A flag of "2" shows the server's error message.
 * Any other flag, or a body that fails to parse, gets the generic network-failure prompt. The url,
 * name and invite code are kept only so parse errors can be reported to ErrorLog with the
 * request's context.
 */
package com.zalrimex.page.sharemoney;

import android.content.Intent;
import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.Utility;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BindResultCallback
  extends JsonCallback
{
  final NoBindActivity activity;
  final String url;
  final String name;
  final String inviteCode;
  
  BindResultCallback(NoBindActivity activity, String url, String name, String inviteCode)
  {
    this.activity = activity;
    this.url = url;
    this.name = name;
    this.inviteCode = inviteCode;
    Class<Hack> hack = Hack.class;
  }
  
  @Override
  public void onSuccess(Object result)
  {
    // The callback hands over the raw body, so this cast assumes the result is a String.
    handleBindResult((String)result);
  }
  
  @Override
  public void onFailure(int code, String message)
  {
    PromptUtil.netFail(this.activity);
  }
  
  public void handleBindResult(String response)
  {
    try
    {
      JSONObject json = NBSJSONObjectInstrumentation.init(response);
      // getString throws JSONException when the flag key is absent, so such a reply lands in the
      // catch below.
      String flag = json.getString("flag");
      boolean success = false;
      String message = "";
      if (true == "1".equals(flag))
      {
        success = true;
        message = "绑定成功";
        CustomToast.showStatusToast(this.activity, message, success);
        // Finishing after starting HaveBindActivity takes the bind screen off the back stack.
        this.activity.startActivity(new Intent(this.activity, HaveBindActivity.class));
        this.activity.finish();
        return;
      }
      if (true == "2".equals(flag))
      {
        success = false;
        // If the error_message key is missing, getString throws, and the reply is reported as a
        // network failure instead of being shown.
        String errorMessage = json.getString("error_message");
        String shownMessage = Utility.stringIsNull(errorMessage) ? "绑定失败" : errorMessage;
        CustomToast.showStatusToast(this.activity, "" + shownMessage, success);
        return;
      }
      PromptUtil.netFail(this.activity);
      return;
    }
    catch (JSONException e)
    {
      PromptUtil.netFail(this.activity);
      ErrorLog.getInstance().sendMessage(this.url, response, "name" + this.name + "invite_code" + this.inviteCode, e, this.activity);
      return;
    }
    catch (Exception e)
    {
      PromptUtil.netFail(this.activity);
      ErrorLog.getInstance().sendMessage(this.url, response, "name" + this.name + "invite_code" + this.inviteCode, e, this.activity);
    }
  }
}
