/*
 * Opens ParentOrderFormDetailActivity with order_id when a parent order row is clicked, after
 * tracking "a<position>_0". The click is ignored when CB_Activity.finishing is false or
 * StringUtils.isEmpty reports the order id empty. Both branches end the NBSEventTraceEngine trace
 * opened on entry.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.common.tools.StringUtils;
import com.zalrimex.activity.ParentOrderFormDetailActivity;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ParentOrderClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final String orderId;
    final int position;

    ParentOrderClickListener(OrderListAdapter owner, String orderId, int position) {
        this.owner = owner;
        this.orderId = orderId;
        this.position = position;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // An empty id also skips tracking, so no key such as "a2_0" is recorded for it.
        if(CB_Activity.finishing && !StringUtils.isEmpty(this.orderId)) {
            this.owner.trackEvent("a" + this.position + "_0");
            Intent intent = new Intent(this.owner.activity, ParentOrderFormDetailActivity.class);
            intent.putExtra("order_id", this.orderId);
            this.owner.activity.startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
