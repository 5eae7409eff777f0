/*
 * Handles a tap on an order-detail row, between the NBS trace enter and exit calls. It logs a
 * BigData event tagged "a<position>_0" with the product id. It then opens SingleCommodityActivity
 * with the row's product id, short name and sub-name as extras, all read from the adapter's orders
 * list at the captured position.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 我的订单项单击监听器类
 *
 */
@NBSInstrumented
class OrderItemClickListener implements View.OnClickListener {

    final OrderDetailAdapter2 owner;
    final int position;

    OrderItemClickListener(OrderDetailAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BigData.getInstance().addData("46", "a" + this.position + "_0", "0", "0=" + this.owner.orders.get(this.position).getProduct_id());
        Intent mintent = new Intent(this.owner.activity, SingleCommodityActivity.class);
        mintent.putExtra("product_id", this.owner.orders.get(this.position).getProduct_id());
        mintent.putExtra("name", this.owner.orders.get(this.position).getShortname());
        mintent.putExtra("subName", this.owner.orders.get(this.position).getSubname());
        this.owner.activity.startActivity(mintent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
