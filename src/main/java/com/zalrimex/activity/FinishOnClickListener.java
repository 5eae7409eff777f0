/*
 * Closes ZalriMexCardDetailsActivity on click, with the finish call wrapped in
 * NBSEventTraceEngine's click enter and exit calls so the tap is traced.
 */
package com.zalrimex.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishOnClickListener implements View.OnClickListener {
    final ZalriMexCardDetailsActivity activity;

    FinishOnClickListener(ZalriMexCardDetailsActivity zalriMexCardDetailsActivity) {
        this.activity = zalriMexCardDetailsActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
