/*
 * Reads whether the user already has a pay password and sets up SetPayPwdActivity to match. The
 * reply's is_pay_pwd is stored on the activity. "1" switches to change mode, showing the
 * old-password row and the forgot-password link; any other value switches to first-time set mode
 * with both hidden. A JSON error shows the network prompt and reports the body and request params
 * to ErrorLog under SAFETY_INFO_URL. Other exceptions only show the prompt.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class PayPwdStatusCallback extends com.net.http.JsonCallback {
    final SetPayPwdActivity activity;
    /**
     * Params of the originating request, kept only to pass to ErrorLog.
     */
    final RequestParams callback;

    PayPwdStatusCallback(SetPayPwdActivity activity, RequestParams callback) {
        this.activity = activity;
        this.callback = callback;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object result) {
        showPayPwdStatus((String) result);
    }

    public void showPayPwdStatus(String payPwdInfoString) {
        try {
            JSONObject payPwdInfo = NBSJSONObjectInstrumentation.init(payPwdInfoString);
            // getString throws JSONException when is_pay_pwd is missing, so such a reply is
            // reported rather than treated as set mode.
            this.activity.isPayPwd = payPwdInfo.getString("is_pay_pwd");

            if (this.activity.isPayPwd != null && this.activity.isPayPwd.equals("1")) {
                this.activity.titleText.setText("更改支付密码");
                this.activity.oldPwdLayout.setVisibility(View.VISIBLE);
                this.activity.forgetPwdView.setVisibility(View.VISIBLE);
                // Only change mode sets a hint; set mode keeps whatever hint the field already
                // has.
                this.activity.newPwdEdit.setHint("输入新的支付密码");
            } else {
                this.activity.titleText.setText("设置支付密码");
                this.activity.oldPwdLayout.setVisibility(View.GONE);
                this.activity.forgetPwdView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            PromptUtil.netFail(this.activity.getApplicationContext());
            ErrorLog.getInstance().sendMessage(ApiUrls.SAFETY_INFO_URL, payPwdInfoString, e, this.callback, this.activity);
        } catch (Exception e) {
            PromptUtil.netFail(this.activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
