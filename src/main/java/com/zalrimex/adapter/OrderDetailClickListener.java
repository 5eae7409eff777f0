/*
 * Opens OrderFormDetailActivity for one order row, passing order_id and is_child, but only when
 * CB_Activity.finishing is true. The NBSEventTraceEngine enter call is matched by exactly one exit
 * on each branch, so every path has to keep its exit call.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.OrderFormDetailActivity;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final int position;
    final String orderId;
    final boolean isChild;

    OrderDetailClickListener(OrderListAdapter owner, int position, String orderId, boolean isChild) {
        this.owner = owner;
        this.position = position;
        this.orderId = orderId;
        this.isChild = isChild;
    }

    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(CB_Activity.finishing) {
            // The event key joins position and suffix, so position 3 gives "a3_0"; it is tracked
            // before the activity starts.
            this.owner.trackEvent("a" + this.position + "_0");
            Intent intent = new Intent(this.owner.activity, OrderFormDetailActivity.class);
            intent.putExtra("order_id", this.orderId);
            intent.putExtra("is_child", this.isChild);
            this.owner.activity.startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
