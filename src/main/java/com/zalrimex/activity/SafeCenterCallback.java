/*
 * Fills the account-security screen from the safety-info reply. The mobile, email and is_pay_pwd
 * values are copied onto SafeCenterActivity, and each row's hint text and button label are set
 * from them. When an email is bound, checkEmailStatus() runs and emailStatus picks the verify,
 * activate or modify wording. After refreshViews(), the pay-password row is set once more, so its
 * final text depends only on isPayPwd. A JSON error shows the network prompt and goes to ErrorLog
 * with the request params; other exceptions only show the prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class SafeCenterCallback extends com.net.http.JsonCallback {
    final SafeCenterActivity activity;
    /**
     * Params of the originating request, used only for error reporting.
     */
    final RequestParams callback;

    SafeCenterCallback(SafeCenterActivity activity, RequestParams callback) {
        this.activity = activity;
        this.callback = callback;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object result) {
        showAccountInfo((String) result);
    }

    public void showAccountInfo(String responseString) {
        try {
            JSONObject response = NBSJSONObjectInstrumentation.init(responseString);
            // All three keys are read before any view changes, so a missing key throws
            // JSONException with the screen still untouched.
            this.activity.mobile = response.getString("mobile");
            this.activity.email = response.getString("email");
            this.activity.isPayPwd = response.getString("is_pay_pwd");

            if (StringUtils.isEmpty(this.activity.mobile)) {
                this.activity.mobileHintText.setText("*您还未绑定手机，点击绑定");
                this.activity.mobileButton.setText("绑定");
            } else {
                this.activity.mobileHintText.setText("*您绑定的手机号是" + this.activity.mobile);
                this.activity.mobileButton.setText("更改手机");
            }

            if (StringUtils.isEmpty(this.activity.email)) {
                this.activity.emailHintText.setText("*您还未绑定邮箱,点击绑定");
                this.activity.emailButton.setText("绑定");
            } else {
                this.activity.emailHintText.setText("*您绑定的邮箱是" + this.activity.email);
                this.activity.emailButton.setText("更改邮箱");

                // email is tested again after checkEmailStatus(), so if that call leaves it empty,
                // the row falls back to the unbound wording.
                this.activity.checkEmailStatus();
                if (StringUtils.isEmpty(this.activity.email)) {
                    this.activity.emailButton.setText("绑定");
                    this.activity.emailHintText.setText("*您还未绑定邮箱,点击绑定");
                } else {
                    // emailStatus 0 gives 验证, 1 gives 激活, and any other value, such as 2, gives 修改
                    // with the activated hint.
                    switch (this.activity.emailStatus) {
                        case 0:
                            this.activity.emailButton.setText("验证");
                            this.activity.emailHintText.setText("*您还没有绑定邮箱，去验证吧");
                            break;
                        case 1:
                            this.activity.emailButton.setText("激活");
                            this.activity.emailHintText.setText("*您验证的邮箱是" + this.activity.email + "，去激活吧");
                            break;
                        default:
                            this.activity.emailButton.setText("修改");
                            this.activity.emailHintText.setText("*您验证的邮箱是" + this.activity.email + "，已经激活");
                            break;
                    }
                }
                // Treats null, empty and any value other than "1" alike as no pay password.
                if (StringUtils.isEmpty(this.activity.isPayPwd) || !"1".equals(this.activity.isPayPwd)) {
                    this.activity.payPwdHintText.setText("*您还没有设置支付密码，快去设置吧");
                    this.activity.payPwdButton.setText("设置");
                } else {
                    this.activity.payPwdHintText.setText("*修改支付密码");
                    this.activity.payPwdButton.setText("修改");
                }
            }

            this.activity.refreshViews();

            // Whichever text was set above is replaced here. For example, isPayPwd "0" always ends
            // as "*设置支付密码" with the 设置 label.
            if (this.activity.isPayPwd == null || !this.activity.isPayPwd.equals("1")) {
                this.activity.payPwdHintText.setText("*设置支付密码");
                this.activity.payPwdButton.setText("设置");
            } else {
                this.activity.payPwdHintText.setText("*更改支付密码");
                this.activity.payPwdButton.setText("修改");
            }
        } catch (JSONException e) {
            PromptUtil.netFail(this.activity.getApplicationContext());
            ErrorLog.getInstance().sendMessage(ApiUrls.SAFETY_INFO_URL, responseString, e, this.callback, this.activity);
        } catch (Exception e) {
            PromptUtil.netFail(this.activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
