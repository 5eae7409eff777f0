/*
 * Forwards a tag, a float ratio and an index range, all fixed when the listener is created, to
 * OrderListAdapter.handleParentClick. The call is made only while CB_Activity.finishing is true,
 * and both return paths close the trace entry opened at the start.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ValueClickListener implements View.OnClickListener {

    // fields
    final OrderListAdapter owner;
    final String           tag;

    final float            ratio;

    final int              startIndex;
    final int              endIndex;

    // constructors
    ValueClickListener(OrderListAdapter owner, String tag, float ratio, int startIndex, int endIndex) {
        this.owner = owner;
        this.tag = tag;
        this.ratio = ratio;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    // methods
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, ValueClickListener.this);
        // The exit call comes before the early return so the entry opened above is always closed.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        owner.handleParentClick(tag, ratio, startIndex, endIndex);
        NBSEventTraceEngine.onClickEventExit();
    }
}
