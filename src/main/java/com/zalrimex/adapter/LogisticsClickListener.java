/*
 * Handles a tap on a deliverable child order's header. It tracks "a" + position + "_0" and opens
 * LogisticDetailActivity with the order id under "orderid". ChildOrderAdapter attaches it only for
 * status codes 2, 3, 4 and 7.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrimex.activity.LogisticDetailActivity;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogisticsClickListener implements OnClickListener {
    final ChildOrderAdapter owner;
    final int position;
    final String orderId;

    LogisticsClickListener(ChildOrderAdapter owner, int position, String orderId) {
        this.owner = owner;
		this.position = position;
        this.orderId = orderId;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click proceeds only while CB_Activity.finishing is true, and the exit call is kept
        // on the return path.
        if (!CB_Activity.finishing)
		{
			NBSEventTraceEngine.onClickEventExit(); return;
        }
        owner.activity.trackEvent("a" + position+"_0");
        Intent intent = new Intent(owner.activity,LogisticDetailActivity.class);
        intent.putExtra("orderid", orderId);
        owner.activity.startActivity(intent);

        NBSEventTraceEngine.onClickEventExit();
	}
}
