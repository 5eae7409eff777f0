/*
 * Click handler that asks ActivityLogin to fetch a new image captcha for the login attempt held in
 * views.
 */
package com.zalrimex.page.login_new;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoginClickListener implements View.OnClickListener {

    final ActivityLogin login;

    final BeanViews views;

    LoginClickListener(final ActivityLogin login, final BeanViews views) {
        this.login = login;
        this.views = views;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Passing views keeps the pending login's fields and button tied to the refreshed captcha.
        login.refreshImageCaptcha(views);
        NBSEventTraceEngine.onClickEventExit();

    }

}
