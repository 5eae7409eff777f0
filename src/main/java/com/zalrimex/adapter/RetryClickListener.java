/*
 * Click handler that calls AddressManagerAdapter.deleteAddress for one row, passing the adapter's
 * context along with the row view, parent, position and item type captured when the handler was
 * created, so each click sends the same request.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final AddressManagerAdapter adapter;
    final View itemView;
    final ViewGroup parent;
    final int position;
    final int itemType;

    RetryClickListener(AddressManagerAdapter adapter, View itemView, ViewGroup parent, int position, int itemType) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.parent = parent;
        this.position = position;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.deleteAddress(adapter.context, itemView, parent, position, itemType);
        NBSEventTraceEngine.onClickEventExit();
    }
}
