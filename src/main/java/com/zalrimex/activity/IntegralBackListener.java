/*
 * Handles the back button on the points screen. It logs a tracking event on every click, and
 * closes the activity with a scale animation on the back view only while CB_Activity.finishing is
 * true.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Animation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class IntegralBackListener implements View.OnClickListener {
    final MyIntegralActivity activity;

    IntegralBackListener(MyIntegralActivity myIntegralActivity) {
        this.activity = myIntegralActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The event is sent before the flag check, so it is recorded even when the screen stays
        // open.
        this.activity.trackEvent("0");
        // CB_Activity.finishing is a static flag shared by all activities; when it is false the
        // click has no visible effect.
        if (CB_Activity.finishing) {
            CB_Animation.startScaleAnimation(this.activity.backView);
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
