/*
 * Reacts to the reply to the email code send request in VerifyEmailActivity. When "flag" is "1",
 * it starts the activity's countdown and sets the get-code button to white text, tag "false" and
 * the grey solid drawable. Otherwise it shows a send-failed toast and restores green text, a null
 * tag and the green border. JSON errors are reported to ErrorLog under EMAIL_ACTIVATE_URL with
 * activity.params.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class SendCodeCallback extends JsonCallback {
    private final VerifyEmailActivity activity;

    SendCodeCallback(VerifyEmailActivity activity) {
        super();
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object s) {
        this.handleResult((String) s);
    }

    public void handleResult(String response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            // A missing "flag" key throws JSONException, so a malformed reply leaves the button
            // untouched and shows only the network prompt.
            if ("1".equals(json.getString("flag"))) {
                activity.countDownTimer.start();
                activity.getCodeButton.setTextColor(0xFFFFFFFF);
                activity.getCodeButton.setTag("false");
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_solid_grey);
            } else {
                CustomToast.showStatusToast(activity, "发送失败！", false);
                activity.getCodeButton.setTextColor(0xFF2BBC6A);
                activity.getCodeButton.setTag(null);
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_border_green);
            }
        } catch (JSONException e) {
            PromptUtil.netFail(activity.getApplicationContext());
            ErrorLog.getInstance().sendMessage(ApiUrls.EMAIL_ACTIVATE_URL, response, e, activity.params, activity);
        } catch (Exception e) {
            // Other exceptions skip ErrorLog and only show the network prompt.
            PromptUtil.netFail(activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
