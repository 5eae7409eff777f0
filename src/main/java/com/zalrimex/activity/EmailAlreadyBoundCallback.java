/*
 * Processes the reply to an email code request in VerifyEmailActivity and sets the get-code button
 * to match. A "flag" of "1" starts the activity's countdown and gives the button its waiting look:
 * white text, tag "false" and a grey solid background. Any other flag shows a toast saying the
 * email is bound to another account, and restores green text, a null tag and the green border.
 * JSON errors are reported under CHANGE_EMAIL_SEND_TOKEN_URL.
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
class EmailAlreadyBoundCallback extends JsonCallback {
    private final VerifyEmailActivity activity;

    EmailAlreadyBoundCallback(VerifyEmailActivity activity) {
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
                // Text colour, tag and background change as one set in each branch, so tag "false"
                // always goes with the grey look and null goes with the green one.
                activity.countDownTimer.start();
                activity.getCodeButton.setTextColor(0xFFFFFFFF);
                activity.getCodeButton.setTag("false");
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_solid_grey);
            } else {
                CustomToast.showStatusToast(activity, "对不起，该邮箱已经被其他账户绑定", false);
                activity.getCodeButton.setTextColor(0xFF2BBC6A);
                activity.getCodeButton.setTag(null);
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_border_green);
            }
        } catch (JSONException e) {
            PromptUtil.netFail(activity.getApplicationContext());
            ErrorLog.getInstance().sendMessage(ApiUrls.CHANGE_EMAIL_SEND_TOKEN_URL, response, e, activity.params,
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
