package com.zalrimex.page.login_register;

import android.content.Intent;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/** 找回密码：验证码已发到邮箱后进入邮箱验证页，并带上输入的账号 */
class FindPassEmailCallback extends JsonCallback {
    final ActivityFindPassEdit activity;
    final String account;

    FindPassEmailCallback(ActivityFindPassEdit activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init((String) response);
            if ("1".equals(json.getString("flag"))) {
                activity.startActivity(new Intent(activity, ActivityForgetLoginPsw_Email.class).putExtra("email", account));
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
