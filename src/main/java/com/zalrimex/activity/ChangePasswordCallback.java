/*
 * Handles the reply to the new-password request sent by ChangePasswordClickListener, reaching the
 * SettingNewLoginPwd screen through that listener. The raw response string is parsed as JSON; a
 * flag of "1" shows a success toast and closes the screen. Network failures and unparsable replies
 * both show the common network-failure prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ChangePasswordCallback extends JsonCallback {
    final ChangePasswordClickListener parent;
    ChangePasswordCallback(ChangePasswordClickListener parent) {
        this.parent = parent;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        // The untyped callback delivers the body as a String; any other type would throw
        // ClassCastException here.
        String response = (String)t;
                                        onChangePwdResponse(response);

    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(parent.pwdActivity.getApplicationContext());
    }
                                    public void onChangePwdResponse(String response)
                                        {
                                            try {
                                                JSONObject json = NBSJSONObjectInstrumentation.init(response);
                                                // Any flag other than "1" shows no message and
                                                // leaves the screen open.
                                                if (json.getString("flag").equals("1")) {
                                                    CustomToast.showStatusToast(parent.pwdActivity, "新密码设置成功", true);
                                                    parent.pwdActivity.finish();
                                                }
                                            } catch (JSONException e) {
                                                PromptUtil.netFail(parent.pwdActivity.getApplicationContext());
                                                // A JSONException, from malformed text or a missing
                                                // flag key, is also reported to ErrorLog with the
                                                // URL, the raw reply and the request parameters the
                                                // listener stored on the activity.
                                                ErrorLog.getInstance().sendMessage(ApiUrls.MEMBER_FORGET_PASS_URL, response, e, parent.pwdActivity.requestParams, parent.pwdActivity);
                                            } catch (Exception e) {
                                                // Any other exception only shows the prompt and is
                                                // not reported.
                                                PromptUtil.netFail(parent.pwdActivity.getApplicationContext());
                                            }

                                        }
}
