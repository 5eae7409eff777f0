/*
 * Click handler that calls MainActivity.toggle only when canToggle returns true, with the click
 * traced by NBSEventTraceEngine enter and exit calls.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToggleClickListener implements View.OnClickListener {
    final MainActivity activity;

    ToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When canToggle is false the click is traced but has no other effect.
        if (true == this.activity.canToggle()) {
            this.activity.toggle();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
