/*
 * Click handler that sends the captcha dialog's current text, together with the pending login's
 * views, to ActivityLogin.verifyImageCaptcha.
 */
package com.zalrimex.page.login_new;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginWithCaptchaClickListener implements View.OnClickListener {

    final ActivityLogin login;

    final BeanViews views;

    LoginWithCaptchaClickListener(final ActivityLogin login, final BeanViews views) {
        this.login = login;
        this.views = views;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // The check that follows an image refresh passes false, but this call passes true as the
        // last argument.
        login.verifyImageCaptcha(login.captchaDialog.getInputText(), views, true);

        NBSEventTraceEngine.onClickEventExit();
    }
}
