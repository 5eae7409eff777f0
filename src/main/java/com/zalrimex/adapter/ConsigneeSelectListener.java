/*
 * Click handler that marks one row as chosen in AddressManagerAdapter: it stores that row's
 * address_id in selectedAddressId and then forwards the row view, parent, position and type code
 * to the adapter's listener.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConsigneeSelectListener implements View.OnClickListener {
    final AddressManagerAdapter adapter;
    final int position;
    final View itemView;
    final ViewGroup parent;
    final int typeCode;

    ConsigneeSelectListener(AddressManagerAdapter adapter, int position, View itemView, ViewGroup parent, int typeCode) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
        this.parent = parent;
        this.typeCode = typeCode;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing happens unless CB_Activity.finishing is true; the trace exit call must still run
        // before the early return.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Set before the listener call so the listener can read the new selection.
        adapter.selectedAddressId = adapter.addresses.get(position).getAddress_id();

        adapter.listener.onClick(itemView, parent, position, typeCode, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
