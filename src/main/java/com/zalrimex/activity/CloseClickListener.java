/*
 * Click listener that finishes the activity passed to it, with the call wrapped in the NBS click
 * trace enter and exit calls.
 */
package com.zalrimex.activity;

import android.app.Activity;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    /**
     * Typed as plain Activity, so any screen can use this as a close button handler despite the
     * field name.
     */
    final Activity pwdActivity;
    CloseClickListener(Activity pwdActivity) {
        this.pwdActivity = pwdActivity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
                                        pwdActivity.finish();
        NBSEventTraceEngine.onClickEventExit();

    }
}
