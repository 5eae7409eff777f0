/*
 * On click it calls trackIndex(0) on LogisticDetailActivity and then closes that screen only when
 * the static CB_Activity.finishing flag is true.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogisticRefreshClickListener implements View.OnClickListener {
    final LogisticDetailActivity activity;

    LogisticRefreshClickListener(LogisticDetailActivity logisticDetailActivity) {
        this.activity = logisticDetailActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.trackIndex(0);
        // Both branches call onClickEventExit exactly once, so every traced click enter is matched
        // by an exit.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
