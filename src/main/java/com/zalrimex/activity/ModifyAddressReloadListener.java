/*
 * Forwards a click to the activity's reloadAddress, wrapped in the click-tracing enter and exit
 * calls.
 */
package com.zalrimex.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ModifyAddressReloadListener implements View.OnClickListener {
    final ModifyAddressActivity activity;

    ModifyAddressReloadListener(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // All the work is done by reloadAddress; this listener holds no state of its own.
        this.activity.reloadAddress();
        NBSEventTraceEngine.onClickEventExit();
    }
}
