/*
 * Forwards a tap on an order-list row to OrderListAdapter.handleOrderAction, passing the holder,
 * tag and index range fixed when the listener was built. The forward happens only while
 * CB_Activity.finishing is true; otherwise the click is dropped.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdapterClickListener implements View.OnClickListener {

    // fields
    final OrderListAdapter           owner;
    final OrderListAdapter.ParentItemHolder holder;
    final String                     tag;
    final int                        startIndex;
    final int                        endIndex;

    // constructors
    AdapterClickListener(OrderListAdapter owner, OrderListAdapter.ParentItemHolder holder, String tag, int startIndex, int endIndex) {
        this.owner = owner;
        this.holder = holder;
        this.tag = tag;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    // methods
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, AdapterClickListener.this);
        if (!CB_Activity.finishing) {
            // The exit call has to come before the early return so that every trace entry opened
            // above is closed on this path as well.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        owner.handleOrderAction(holder, tag, startIndex, endIndex);
        NBSEventTraceEngine.onClickEventExit();
    }
}
