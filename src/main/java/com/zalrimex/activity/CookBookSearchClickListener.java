package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CookBookSearchClickListener implements View.OnClickListener {
    final ActivityCookBookSearch activity;

    CookBookSearchClickListener(ActivityCookBookSearch activity) {
        this.activity = activity;
    }

    /**
     * Reruns the activity's initView, but only while CB_Activity.finishing is true. Both branches
     * call onClickEventExit to balance the enter call.
     */
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(CB_Activity.finishing) {
            this.activity.initView();
            NBSEventTraceEngine.onClickEventExit();
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
