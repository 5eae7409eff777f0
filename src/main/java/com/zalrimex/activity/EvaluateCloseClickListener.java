/*
 * Click handler that closes the LookEvaluateAndReplayActivity it was built with, tracing the click
 * through NBSEventTraceEngine before and after.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EvaluateCloseClickListener implements View.OnClickListener {
    final LookEvaluateAndReplayActivity activity;

    EvaluateCloseClickListener(LookEvaluateAndReplayActivity lookEvaluateAndReplayActivity) {
        this.activity = lookEvaluateAndReplayActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // finish only schedules the activity's teardown, so onClickEventExit below still runs and
        // closes the trace.
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
