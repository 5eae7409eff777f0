/*
 * Handles a tap on a row's buy-again area in the order detail list: it logs an event and adds that
 * row's product to the cart, all inside the click tracing enter and exit calls.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddToCartListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final int position;

    AddToCartListener(OrderDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        try {
            // Any exception from the lookup or the cart call is swallowed, so the trace exit below
            // always runs.
            String product_id = adapter.orderItems.get(position).getProduct_id();
            adapter.activity.trackEvent("a" + position + "_3", product_id);
            // 订单详情
            ShoppingIconUtil.addShopping(adapter.activity, product_id, null, null, true);
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
