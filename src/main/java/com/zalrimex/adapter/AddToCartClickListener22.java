/*
 * Handles a tap on the right-hand cart icon of a ProductListAdapter3 row. It reports an "H" event
 * for the product, then animates holder.cartIcon1. It adds the product to the cart through
 * ShoppingIconUtil with holder.cartCount1 as the badge, then calls update_products_shoppingIcon.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddToCartClickListener22 implements View.OnClickListener {
    final ProductListAdapter3 adapter;
    final ProductListAdapter3.ViewHolder holder;
    final String productId;
    /**
     * The product's index in the adapter's flat product list, not the list row number.
     */
    final int position;

    AddToCartClickListener22(ProductListAdapter3 adapter, int position, String productId, ProductListAdapter3.ViewHolder holder) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Index 5 gives event "H5" with parameter "0=<productId>". reportEvent swallows its own
        // failures, so the cart update still runs.
        adapter.reportEvent("H" + position, "0=" + productId);
        CB_Animation.startScaleAnimation(holder.cartIcon1);
        ShoppingIconUtil.addShopping(adapter.context, productId, holder.cartCount1, null, false);
        ShoppingIconUtil.update_products_shoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
