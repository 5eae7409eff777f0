/*
 * Leaves the order screen for the main screen on tap. It records tracking index 6, starts
 * MainActivity with the extra flag "home" and finishes the current activity, all between the
 * click-trace enter and exit calls.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderFormHomeClickListener implements View.OnClickListener {
    final AllOrderFormActivity activity;

    OrderFormHomeClickListener(AllOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.trackIndex(6);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("flag", "home");
        activity.startActivity(intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
