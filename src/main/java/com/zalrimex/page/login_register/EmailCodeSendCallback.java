/*
 * Handles the reply to a request for a password-reset code on the email screen. A flag of "1"
 * starts the activity's countDownTimer and marks isCounting. Any other flag restores getCodeButton
 * through CB_Util.updateVerificationBtnStyle and shows a generic toast unless
 * CB_Util.isHaveErrorMessage returns true. Parse errors and transport failures both end in
 * onFailure, which restores the button and shows the network-failure prompt.
 */
package com.zalrimex.page.login_register;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/** 找回密码：发送验证码的回调，成功后开始倒计时，失败时恢复按钮 */
class EmailCodeSendCallback extends JsonCallback {
    final ActivityForgetLoginPsw_Email activity;

    EmailCodeSendCallback(ActivityForgetLoginPsw_Email activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init((String) response);
            if ("1".equals(json.getString("flag"))) {
                activity.countDownTimer.start();
                activity.isCounting = true;
                // Returning here skips the button restore below, so the button keeps its state
                // while the countdown runs.
                return;
            }
            CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
            if (!CB_Util.isHaveErrorMessage(activity, json)) {
                CustomToast.showStatusToast(activity, "获取验证码失败", false);
            }
        } catch (Exception e) {
            // A missing flag key or a non-string response lands here and is handled like a
            // transport failure with error number 0.
            onFailure(0, e.getMessage());
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
