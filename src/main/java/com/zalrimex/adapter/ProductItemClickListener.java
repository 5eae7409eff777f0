/*
 * Opens the product detail screen when the right cell of a row is tapped. It logs an "A" plus
 * position event through the adapter, which gives odd positions such as "A1" or "A3". It then
 * starts SingleCommodityActivity with the product id, name, sub name and price as extras.
 * bindSecondItem passes the original price as the price extra.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductItemClickListener implements View.OnClickListener {
    final ProductListAdapter2 adapter;
    final int position;
    final String productId;
    final String name;
    final String subName;
    final String price;

    ProductItemClickListener(ProductListAdapter2 adapter, int position, String productId, String name, String subName, String price) {
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
        this.name = name;
        this.subName = subName;
        this.price = price;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.trackClick("A" + position, "0=" + productId);
        // The extra keys must match the ones SingleCommodityActivity reads; they are the same keys
        // the left-cell listener uses.
        Intent intent = new Intent(adapter.context, SingleCommodityActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("name", name);
        intent.putExtra("subName", subName);
        intent.putExtra("price", price);
        adapter.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
