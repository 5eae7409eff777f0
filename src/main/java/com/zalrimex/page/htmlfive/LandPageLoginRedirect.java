/*
 * Runnable that sends the user from the landing page to the login screen. It does so only when the
 * global first-launch flag is false; when the flag is true, run does nothing.
 */
package com.zalrimex.page.htmlfive;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.util.ActivityJump;

class LandPageLoginRedirect implements Runnable {

    final LandPageActivity activity;

    LandPageLoginRedirect(LandPageActivity activity) {
        this.activity = activity;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        if (!AppGlobals.isFirstLaunch) {
            ActivityJump.NormalJump(activity, ActivityLogin.class);
        }
    }
}
