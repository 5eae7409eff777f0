/*
 * Handles the back button on the balance screen. While CB_Activity.finishing is true it logs a
 * tracking event, plays a scale animation on the back view and closes the activity.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Animation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ResidueMoneyBackListener implements View.OnClickListener {
    final MyResidueMoney activity;

    ResidueMoneyBackListener(MyResidueMoney myResidueMoney) {
        this.activity = myResidueMoney;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The event is sent only when closing; a click while the flag is false does nothing.
        if (CB_Activity.finishing) {
            this.activity.trackEvent("0");
            CB_Animation.startScaleAnimation(this.activity.backView);
            this.activity.finish();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
