/*
 * Handles the reply to the request that sends a reset code from ActivityFindPassEdit. On flag "1"
 * it opens the page held in verifyPage, with the typed account under accountKey, and leaves the
 * edit screen open. Otherwise a generic toast appears unless CB_Util.isHaveErrorMessage returns
 * true. Parse errors and transport failures both call showServerError.
 */
package com.zalrimex.page.login_register;

import android.content.Intent;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/** 找回密码：验证码已发到手机后进入手机验证页（邮箱见 FindPassEmailCallback），并带上输入的账号 */
class FindPassMobileCallback extends JsonCallback {
    final ActivityFindPassEdit activity;
    final String account;
    private final Class<?> verifyPage;
    private final String accountKey;

    /**
     * Defaults to the phone verify page and the "phone" extra key; the email subclass uses the
     * four-argument form.
     */
    FindPassMobileCallback(ActivityFindPassEdit activity, String account) {
        this(activity, account, ActivityForgetLoginPsw_Tel.class, "phone");
    }

    FindPassMobileCallback(ActivityFindPassEdit activity, String account, Class<?> verifyPage, String accountKey) {
        this.activity = activity;
        this.account = account;
        this.verifyPage = verifyPage;
        this.accountKey = accountKey;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init((String) response);
            if ("1".equals(json.getString("flag"))) {
                activity.startActivity(new Intent(activity, verifyPage).putExtra(accountKey, account));
            } else if (!CB_Util.isHaveErrorMessage(activity, json)) {
                CustomToast.showStatusToast(activity, "获取验证码失败", false);
            }
        } catch (Exception e) {
            activity.showServerError();
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        activity.showServerError();
    }
}
