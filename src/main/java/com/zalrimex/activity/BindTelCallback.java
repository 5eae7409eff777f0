/*
 * Handles the server's reply to binding a phone number, given as a raw JSON string parsed with
 * org.json through the instrumentation wrapper. On success it shows a toast, stores the phone in a
 * global field and closes the activity. On failure it picks a message by error code and resets the
 * verification-code button so the user can ask for a new code.
 */
package com.zalrimex.activity;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class BindTelCallback extends JsonCallback {
    final BindTelActivity activity;
    final String phone;

    BindTelCallback(BindTelActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(Object response) {
        handleBindResponse((String) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    public void handleBindResponse(String response) {
        try {
            JSONObject tmpObj = NBSJSONObjectInstrumentation.init(response);
            String s = tmpObj.getString("flag");
            // The flag "1" is success. Any other value reads the erron field with getString, which
            // throws a JSONException when the field is missing and sends the reply to the error
            // log instead.
            if (s.equals("1")) {
                CustomToast.showStatusToast(activity, "绑定手机成功", true);
                AppGlobals.city = phone;
                activity.finish();
            } else {
                String ernno = tmpObj.getString("erron");
                // Each failure branch stops the running countdown and re-enables the button with
                // the resend label; only the toast text differs. 4021 reports a number already
                // bound, 4305 an expired code, and anything else a generic failure.
                if ("4021".equals(ernno)) {
                    CustomToast.showStatusToast(activity, "该手机号码已被绑定过", false);
                    activity.countDownTimer.cancel();
                    CB_Util.updateVerificationBtnStyle(activity.getVerifyButton, true);
                    activity.getVerifyButton.setText("重新发送验证码");
                } else if ("4305".equals(ernno)) {
                    CustomToast.showStatusToast(activity, "验证码失效", false);
                    activity.countDownTimer.cancel();
                    CB_Util.updateVerificationBtnStyle(activity.getVerifyButton, true);
                    activity.getVerifyButton.setText("重新发送验证码");
                } else {
                    CustomToast.showStatusToast(activity, "绑定手机失败", false);
                    activity.countDownTimer.cancel();
                    CB_Util.updateVerificationBtnStyle(activity.getVerifyButton, true);
                    activity.getVerifyButton.setText("重新发送验证码");
                }
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is reported with the endpoint, the raw text and the
            // request params. No toast is shown, and the countdown is not cancelled here.
            ErrorLog.getInstance().sendMessage(ApiUrls.CHANGE_MOBILE_URL,
                    response, e, activity.params, activity);
        } catch (Exception e) {
        }
    }
}
