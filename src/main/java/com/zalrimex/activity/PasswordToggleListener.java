/*
 * Click listener for the show-password button on SettingNewLoginPwd: it passes the password field
 * and the button to CB_Util.pass_show_or_hide, inside the NBS click trace calls.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PasswordToggleListener implements View.OnClickListener {
    final SettingNewLoginPwd pwdActivity;
    PasswordToggleListener(SettingNewLoginPwd pwdActivity) {
        this.pwdActivity = pwdActivity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
                                    // The activity's views are read at click time, so they must be
                                    // set before the first click.
                                    CB_Util.pass_show_or_hide(pwdActivity.passwordInput, pwdActivity.showPwdButton);
        NBSEventTraceEngine.onClickEventExit();

    }
}
