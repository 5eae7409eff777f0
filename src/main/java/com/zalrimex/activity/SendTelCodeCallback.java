/*
 * Handles the reply to an SMS code request in VerifyTelActivity. A "flag" of "1" starts the
 * countdown and passes false to CB_Util.updateVerificationBtnStyle. Otherwise it shows one of two
 * toasts, chosen by whether "erron" equals "4306", and passes true. JSON errors are reported under
 * SMS_BIND_MOBILE_ALT_URL with activity.sessionParams.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class SendTelCodeCallback extends JsonCallback {
    private final VerifyTelActivity activity;

    SendTelCodeCallback(VerifyTelActivity activity) {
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
            JSONObject obj = NBSJSONObjectInstrumentation.init(response);
            if (obj.getString("flag").equals("1")) {
                activity.countDownTimer.start();
                CB_Util.updateVerificationBtnStyle(activity.getCodeButton, false);
            } else {
                // erron is read only on failure; if it is missing, getString throws JSONException
                // and the button style is not reset.
                if (obj.getString("erron").equals("4306")) {
                    // Both failure branches pass true to the style helper, and only the toast text
                    // differs.
                    CustomToast.showToast(activity, "短信发送失败，请稍后");
                    CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
                } else {
                    CustomToast.showToast(activity, "请重新输入手机号");
                    CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
                }
            }
        } catch (JSONException e) {
            PromptUtil.netFail(activity.getApplicationContext());
            ErrorLog.getInstance().sendMessage(ApiUrls.SMS_BIND_MOBILE_ALT_URL, response, e, activity.sessionParams, activity);
        } catch (Exception e) {
            // Other exceptions skip the error report and only show the network prompt.
            PromptUtil.netFail(activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
