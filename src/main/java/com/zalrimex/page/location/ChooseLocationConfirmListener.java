/*
 * Confirm button handler on the city chooser, tracked as event "2". While a lookup is running it
 * only asks the user to wait. After a lookup, it either saves the located city as the current
 * location and closes, or, when no deliverable item was matched, tells the user to pick from the
 * list. If neither flag is set, it starts a new lookup.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChooseLocationConfirmListener implements View.OnClickListener {
    final ChooseLoactionActivity activity;

    ChooseLocationConfirmListener(ChooseLoactionActivity activity) {
        this.activity = activity;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        activity.trackEvent("2");

        if (true == activity.isLocating) {
            CustomToast.showToast(activity, "定位中，请稍后...");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (true == activity.isLocated) {
            // DeliveryCheckCallback leaves isLocated true with a null locatedItem when the server
            // reports no delivery for the city.
            if (activity.locatedItem == null) {
                CustomToast.showToast(activity, "此城市暂时不能配送,请手动选择以下可配送城市");
                NBSEventTraceEngine.onClickEventExit();
                return;
            } else {
                LocationManager2.getInstance().setCurrentLocation(activity.locatedItem);
                activity.finish();
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
        }
        activity.startLocate();
        NBSEventTraceEngine.onClickEventExit();
    }
}
