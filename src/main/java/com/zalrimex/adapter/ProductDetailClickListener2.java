/*
 * Opens SingleCommodityActivity for the product in the left cell of a ProductListAdapter3 row. It
 * first reports a "G" event built from the product's flat index and id. The intent carries
 * product_id, name, subName and price as extras.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductDetailClickListener2 implements View.OnClickListener {
    final ProductListAdapter3 adapter;
    final String productId;
    final String name;
    final String subName;
    final String price;
    final int position;

    ProductDetailClickListener2(ProductListAdapter3 adapter, int position, String productId, String name, String subName, String price) {
        super();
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
        // Index 2 gives "G2" with "0=<productId>". A failed report is swallowed inside
        // reportEvent, so the activity still opens.
        adapter.reportEvent("G" + position, "0=" + productId);
        Intent intent = new Intent(adapter.context, SingleCommodityActivity.class);
        intent.putExtra("product_id", productId);
        intent.putExtra("name", name);
        // The adapter passes the bean's subname here, even when the cell displays a gift name in
        // its place.
        intent.putExtra("subName", subName);
        // The adapter passes the regular zalrimex price, not a promotion price.
        intent.putExtra("price", price);
        adapter.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
