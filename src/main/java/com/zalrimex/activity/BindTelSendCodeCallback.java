/*
 * Handles the reply to requesting an SMS code for binding a phone. On flag "1" the activity's
 * countdown starts and the code button is styled as disabled; otherwise the button is re-enabled
 * and a toast explains why. It works on the same countDownTimer and getVerifyButton that
 * BindTelCallback resets after a failed bind.
 */
package com.zalrimex.activity;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BindTelSendCodeCallback extends JsonCallback {
    final BindTelActivity activity;

    BindTelSendCodeCallback(BindTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleSendCodeResponse((String) response);
    }

    /**
     * A failed request shows no message, and this callback does not touch the button or the
     * countdown.
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
    }

    public void handleSendCodeResponse(String response) {
        try {
            JSONObject tmpObj = NBSJSONObjectInstrumentation.init(response);
            String s = tmpObj.getString("flag");
            if (s.equals("1")) {
                activity.countDownTimer.start();
                CB_Util.updateVerificationBtnStyle(activity.getVerifyButton, false);
            } else {
                String ernno = tmpObj.getString("erron");
                CB_Util.updateVerificationBtnStyle(activity.getVerifyButton, true);
                // Error 4306 is shown as an SMS send failure and also cancels any running
                // countdown. Any other code asks the user to enter the number again.
                if (ernno.equals("4306")) {
                    CustomToast.showToast(activity, "短信发送失败，请等稍后");
                    activity.countDownTimer.cancel();
                    CB_Util.updateVerificationBtnStyle(activity.getVerifyButton, true);
                } else {
                    CustomToast.showToast(activity, "请重新输入手机号");
                }
            }
        } catch (JSONException e) {
            // For a reply that is not valid JSON, the button is reset with its resend label before
            // the reply goes to the error log.
            activity.countDownTimer.cancel();
            CB_Util.updateVerificationBtnStyle(activity.getVerifyButton, true);
            activity.getVerifyButton.setText("重新发送验证码");
            ErrorLog.getInstance().sendMessage(ApiUrls.SMS_BIND_MOBILE_ALT_URL,
                    response, e, activity.params, activity);
        } catch (Exception e) {
        }
    }
}
