/*
 * Click handler that hands every click to MainActivity.onActionClick, wrapped in
 * NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An exception thrown by onActionClick would skip onClickEventExit, since no finally
        // guards it.
        this.activity.onActionClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
