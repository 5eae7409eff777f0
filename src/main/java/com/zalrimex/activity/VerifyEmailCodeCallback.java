/*
 * Handles the reply to verifying the old email's code in VerifyEmailActivity. On a "flag" of "1",
 * it cancels the running countdown and resets the get-code button's label, green text, null tag
 * and green border. It then shows a success toast, clears both inputs and redraws via
 * updateUiForMode. Any other flag shows a wrong-code toast and leaves the mode unchanged.
 * Malformed JSON is reported under CHANGE_EMAIL_VERIFY_OLD_URL with activity.params.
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

/**
 * Verifies the code sent to the old email. On success it moves the form to mode 3, so the
 * user can enter a new address.
 */
@NBSInstrumented
class VerifyEmailCodeCallback extends JsonCallback {

    private final VerifyEmailActivity activity;

    VerifyEmailCodeCallback(VerifyEmailActivity activity) {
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
            if (json.getString("flag").equals("1")) {
                // The countdown is cancelled only on this branch; on a wrong code or an error it
                // keeps running.
                activity.countDownTimer.cancel();

                activity.getCodeButton.setText("获取邮件验证码");
                activity.getCodeButton.setTextColor(0xFF2BBC6A);
                activity.getCodeButton.setTag(null);
                activity.getCodeButton.setBackgroundResource(R.drawable.btn_border_green);

                CustomToast.showStatusToast(activity, "验证成功！请输入新邮箱", true);
                // mode and both cleared fields are set before updateUiForMode runs.
                activity.mode = 3;
                activity.emailInput.setText("");
                activity.verifyCodeInput.setText("");
                activity.updateUiForMode();
            } else {
                // On a wrong code, the mode, inputs, countdown and button all stay as they were.
                CustomToast.showStatusToast(activity, "验证码错误！", false);
            }
        } catch (JSONException e) {
            PromptUtil.netFail(activity.getApplicationContext());
            ErrorLog.getInstance().sendMessage(ApiUrls.CHANGE_EMAIL_VERIFY_OLD_URL, response, e, activity.params,
                    activity);
        } catch (Exception e) {
            // Non-JSON exceptions are not reported to ErrorLog; only the network prompt shows.
            PromptUtil.netFail(activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
