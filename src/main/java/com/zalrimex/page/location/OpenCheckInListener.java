/*
 * Click handler on the city chooser that records tracking event "3" and opens the check-in form,
 * CheckInLocationActivity, through Utility.jumpActivity. The trace engine's click enter and exit
 * calls bracket the handling.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.Utility;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenCheckInListener implements View.OnClickListener {

    final ChooseLoactionActivity activity;

    OpenCheckInListener(ChooseLoactionActivity activity) {
        this.activity = activity;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        activity.trackEvent("3");
        Utility.jumpActivity(CheckInLocationActivity.class, activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
