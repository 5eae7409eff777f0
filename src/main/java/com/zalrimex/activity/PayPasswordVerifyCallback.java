/*
 * Handles the pay password check reply for the activity reached through the click listener. A
 * "flag" of "1" calls onPaySuccess. Otherwise the server's error_message is shown, or a prompt to
 * re-enter the password when that message is empty. Any exception is reported with the sent params
 * and ends in showNoResponse, and a network failure also ends there.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

@NBSInstrumented
class PayPasswordVerifyCallback extends JsonCallback {

    private final PayPasswordClickListener clickListener;
    /**
     * The same params the listener posted, kept only for error reports.
     */
    private final RequestParams params;

    PayPasswordVerifyCallback(PayPasswordClickListener clickListener,RequestParams params) {
        super();
        this.clickListener = clickListener;
        this.params = params;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object s) {
        this.handleResult((String) s);
    }

    public void handleResult(String response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(response);
            if ((json.getString("flag") != null) && "1".equals(json.getString("flag"))) {
                clickListener.activity.onPaySuccess();

            } else {
                // getString throws when error_message is absent, so that case goes to the catch
                // rather than to the default text.
                String error_message = json.getString("error_message");
                if (StringUtils.isEmpty(error_message)) {
                    error_message = "请重新输入密码";
                }
                CustomToast.showStatusToast(clickListener.activity, error_message, false);

            }
        } catch (Exception e) {
            ErrorLog.getInstance().sendMessage(ApiUrls.VALIDATE_PAY_PWD_URL, response, e, this.params, clickListener.activity);
            clickListener.activity.showNoResponse();
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        clickListener.activity.showNoResponse();
    }
}
