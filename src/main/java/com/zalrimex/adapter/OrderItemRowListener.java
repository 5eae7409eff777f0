/*
 * Forwards a tap on a row's toSingleLayout area to the adapter's itemCallback, only while
 * CB_Activity.finishing is true, wrapped in trace enter and exit calls.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderItemRowListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final View view;
    final ViewGroup group;
    final int position;
    final int id;

    OrderItemRowListener(OrderDetailAdapter adapter, View view, ViewGroup group, int position, int id) {
        this.adapter = adapter;
        this.view = view;
        this.group = group;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        if (CB_Activity.finishing) { 
            // Same call shape as the return-button listener; the two differ only by the id given,
            // here toSingleLayout's, which lets the callback tell them apart.
            adapter.itemCallback.onClick(this.view, group, position, id, "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
