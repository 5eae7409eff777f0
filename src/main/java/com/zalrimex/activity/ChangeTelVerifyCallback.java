/*
 * Handles the server's verdict on the SMS code entered for a new phone number. Flag "1" shows a
 * success toast and closes the activity, and other flags show a message chosen by the erron code.
 * Malformed JSON is sent to the error log with the request params, and the user sees no message in
 * that case.
 */
package com.zalrimex.activity;

import com.zalrimex.cache.ApiUrls;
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
class ChangeTelVerifyCallback extends JsonCallback {
    final ChangeTelStep1Activity activity;

    ChangeTelVerifyCallback(ChangeTelStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        handleChangeTelVerifyResponse((String) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    public void handleChangeTelVerifyResponse(String response) {
        VLog.i("更换手机号，验证新手机收到的验证码：" + response);
        try {
            JSONObject tmpObj = NBSJSONObjectInstrumentation.init(response);
            String s = tmpObj.getString("flag");
            if (s.equals("1")) {
                CustomToast.showStatusToast(activity, "验证成功", true);
                activity.finish();
            } else {
                // getString throws a JSONException when erron is absent, so that case reaches the
                // error log rather than a toast.
                String ernno = tmpObj.getString("erron");
                // Only 4201 gets the already-bound message. When CB_Util.isNull reports the code
                // as empty, and for any other code, the generic server-error toast is shown.
                if (true == CB_Util.isNull(ernno)) {
                    CustomToast.showStatusToast(activity, "服务器异常，请稍后再试",
                            false);
                } else {
                    if ("4201".equals(ernno)) {
                        CustomToast.showStatusToast(activity, "该手机号已被其他账号绑定",
                                false);
                    } else {
                        CustomToast.showStatusToast(activity, "服务器异常，请稍后再试",
                                false);
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLog.getInstance().sendMessage(ApiUrls.CHANGE_MOBILE_URL,
                    response, e, activity.params, activity);
        } catch (Exception e) {
        }
    }
}
