/*
 * Cancel button handler on the city chooser. It reports tracking event "0" through the activity
 * and then closes the chooser. Both steps run inside the trace engine's click enter and exit
 * calls.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChooseLocationCancelListener implements View.OnClickListener {

    final ChooseLoactionActivity activity;

    ChooseLocationCancelListener(ChooseLoactionActivity activity) {
        this.activity = activity;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.trackEvent("0");
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
