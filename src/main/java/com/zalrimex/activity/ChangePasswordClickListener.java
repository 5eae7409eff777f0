/*
 * On click, reads the new password from the screen's input and either rejects an empty entry with
 * a toast or posts it with the global session id to the member password URL, with
 * ChangePasswordCallback handling the reply.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePasswordClickListener implements View.OnClickListener {
    final SettingNewLoginPwd pwdActivity;
    ChangePasswordClickListener(SettingNewLoginPwd pwdActivity_) {
        this.pwdActivity = pwdActivity_;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
                                    String password = pwdActivity.passwordInput.getText().toString();
                                    // Only the empty string is rejected; a password made of spaces
                                    // passes and is sent as is.
                                    if (password.equals("")) {
                                        CustomToast.showStatusToast(pwdActivity, "请输入新密码！", false);
                                    } else {
                                        // The params are stored on the activity rather than kept
                                        // locally so that ChangePasswordCallback can hand them to
                                        // ErrorLog if the reply cannot be parsed. Each click
                                        // builds a fresh set, replacing the previous one.
                                        pwdActivity.requestParams = new RequestParams();
                                        pwdActivity.requestParams.putString("session_id", AppGlobals.sessionId);
                                        pwdActivity.requestParams.putString("password", password);
                                        HttpManager.getInstance().request(ApiUrls.MEMBER_FORGET_PASS_URL, pwdActivity.requestParams, new ChangePasswordCallback(this));
                                    }
        NBSEventTraceEngine.onClickEventExit();

    }
}
