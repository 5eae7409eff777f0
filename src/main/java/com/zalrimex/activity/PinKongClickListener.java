/*
 * Records event "0" on ZalriMexPinKongActivity for every click, then finishes the activity only
 * when CB_Activity.finishing is true. The trace enter and exit calls wrap both paths.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PinKongClickListener implements View.OnClickListener {
    final ZalriMexPinKongActivity activity;

    PinKongClickListener(ZalriMexPinKongActivity zalriMexPinKongActivity) {
        this.activity = zalriMexPinKongActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.recordEvent("0");
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
