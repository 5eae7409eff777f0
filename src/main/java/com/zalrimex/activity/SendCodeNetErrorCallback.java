/*
 * Handles the reply to sending a code to the old email in VerifyEmailActivity. A "flag" of "1"
 * starts the countdown and moves the get-code button to its waiting style: white text, tag "false"
 * and a grey solid background. Any other flag shows a network-error send-failed toast and puts
 * back the green text, null tag and green border. Malformed JSON is reported under
 * CHANGE_EMAIL_SENT_TOKEN_OLD_URL.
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
class SendCodeNetErrorCallback extends JsonCallback {

    private final VerifyEmailActivity activity;

    SendCodeNetErrorCallback(VerifyEmailActivity activity) {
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
            if ("1".equals(json.getString("flag"))) {
                // Text colour, tag and background are set together in each branch, which pairs tag
                // "false" with grey and a null tag with the green border.
                activity.countDownTimer.start();
                activity.getCodeButton.setTextColor(0xFFFFFFFF);
                activity.getCodeButton.setTag("false");
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_solid_grey);
            } else {
                CustomToast.showStatusToast(activity, "对不起，网络异常，发送失败", false);
                activity.getCodeButton.setTextColor(0xFF2BBC6A);
                activity.getCodeButton.setTag(null);
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_border_green);
            }
        } catch (JSONException e) {
            PromptUtil.netFail(activity.getApplicationContext());
            // Only JSON errors go to ErrorLog, with the raw response and activity.params, and the
            // button keeps whatever state it already had.
            ErrorLog.getInstance().sendMessage(ApiUrls.CHANGE_EMAIL_SENT_TOKEN_OLD_URL, response, e, activity.params,
                    activity);
        } catch (Exception e) {
            PromptUtil.netFail(activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
