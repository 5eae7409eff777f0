/*
 * Handles the reply to sending an SMS code to the new number during a phone change. Flag "1"
 * starts ChangeTelStep1Activity's countdown and disables the code button. Any other flag
 * re-enables the button, shows a toast and sets its text colour and border background directly. A
 * JSON parse failure shows the network-failure prompt and is also sent to the error log; other
 * exceptions show only the prompt.
 */
package com.zalrimex.activity;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ChangeTelSendCodeCallback extends JsonCallback {
    final ChangeTelStep1Activity activity;

    ChangeTelSendCodeCallback(ChangeTelStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleChangeTelSendCodeResponse((String) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    public void handleChangeTelSendCodeResponse(String response) {
        VLog.i("更换手机号，新手机发送验证码：" + response);
        try {
            JSONObject tmpObj = NBSJSONObjectInstrumentation.init(response);
            String s = tmpObj.getString("flag");
            if (s.equals("1")) {
                activity.countDownTimer.start();
                CB_Util.updateVerificationBtnStyle(activity.getCodeButton, false);
            } else {
                String ernno = tmpObj.getString("erron");
                // Both branches below apply the explicit text colour and border background after
                // CB_Util's styling, so those settings are written last.
                CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
                // 4306 means the SMS could not be sent. Any other code asks the user for the
                // number again.
                if (ernno.equals("4306")) {
                    CustomToast.showToast(activity, "短信发送失败，请等稍后");
                    activity.getCodeButton.setTextColor(0xff2bbc6a);
                    activity.getCodeButton.setBackgroundResource(R.drawable.btn_border_green);
                } else {
                    activity.getCodeButton.setTextColor(0xff2bbc6a);
                    activity.getCodeButton.setBackgroundResource(R.drawable.btn_border_green);
                    CustomToast.showToast(activity, "请重新输入手机号");
                }
            }
        } catch (JSONException e) {
            // The button is re-enabled so the user can retry after a reply that could not be
            // parsed.
            PromptUtil.netFail(activity.getApplicationContext());
            CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
            ErrorLog.getInstance().sendMessage(ApiUrls.SMS_BIND_MOBILE_URL,
                    response, e, activity.params, activity);
        } catch (Exception e) {
            // Any other exception shows only the network prompt, with no logging and no change to
            // the button.
            PromptUtil.netFail(activity.getApplicationContext());
        }
    }
}
