/*
 * Click handler that closes the address screen and logs a tracking event, but only while
 * CB_Activity.finishing is true.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModifyAddressSubmitListener implements View.OnClickListener {
    final ModifyAddressActivity activity;

    ModifyAddressSubmitListener(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When the static flag is false the click does nothing besides the trace calls, and no
        // event is sent.
        if (CB_Activity.finishing) {
            this.activity.trackEvent("0");
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        NBSEventTraceEngine.onClickEventExit();

    }
}
