/*
 * Click listener that keeps a row position and, between the click-trace enter and exit calls,
 * passes that position to setDefaultAddress on the AddressManagerAdapter it was built with.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdapterPositionListener implements View.OnClickListener {

    final int position;
    final AddressManagerAdapter listener;

    AdapterPositionListener(AddressManagerAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        listener.setDefaultAddress(position);
        NBSEventTraceEngine.onClickEventExit();
    }

}
