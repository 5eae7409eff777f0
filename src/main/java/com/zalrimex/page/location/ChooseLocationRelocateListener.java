/*
 * Relocate button handler, tracked as event "1". It starts a new location lookup unless one is
 * already running, in which case it only shows a wait toast. Unlike the confirm button, it ignores
 * any earlier result, so a city that was already located is looked up again.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChooseLocationRelocateListener implements View.OnClickListener {

    final ChooseLoactionActivity activity;

    ChooseLocationRelocateListener(ChooseLoactionActivity activity) {
        this.activity = activity;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.trackEvent("1");

        if (true == activity.isLocating) {
            CustomToast.showToast(activity, "定位中，请稍后...");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.startLocate();
        NBSEventTraceEngine.onClickEventExit();
    }
}
