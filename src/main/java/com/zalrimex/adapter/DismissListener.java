/*
 * Click handler that closes the deleteDialog held by AddressManagerAdapter; the field is read when
 * the click happens, so whichever dialog is current then is dismissed.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissListener implements View.OnClickListener {
    final AddressManagerAdapter adapter;

    DismissListener(AddressManagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.deleteDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
