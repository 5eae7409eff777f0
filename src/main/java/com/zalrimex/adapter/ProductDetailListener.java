/*
 * Opens the product page for one order-detail row when its order-form area is tapped, logging
 * "a<position>_0" first. Nothing happens unless CB_Activity.finishing is true, and trace enter and
 * exit calls wrap the handler.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final int position;

    ProductDetailListener(OrderDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        if (CB_Activity.finishing) { 
            adapter.activity.trackEvent("a" + position + "_0");
            // Rows are looked up in orderItems on each tap by the position captured at bind time;
            // if the list has shrunk since binding, get throws here and nothing catches it.
            Intent intent = new Intent(adapter.activity, SingleCommodityActivity.class);
            // The product page gets the id, name, subname and zalrimex_price, not the sale price
            // shown in the row.
            intent.putExtra("product_id", adapter.orderItems.get(position).getProduct_id());
            intent.putExtra("name", adapter.orderItems.get(position).getName());
            intent.putExtra("subName", adapter.orderItems.get(position).getSubname());
            intent.putExtra("price", adapter.orderItems.get(position).getZalrimex_price());
            adapter.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
