/*
 * Handles a tap on the left cell's cart icon in a two-column product row. It first logs a "B" plus
 * position event through the adapter's trackClick, then plays a scale animation on that icon. Next
 * it adds the product through ShoppingIconUtil.addShopping with the left count label, and finally
 * asks ShoppingIconUtil to refresh the product cart icons.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddToCartClickListener implements View.OnClickListener {
    final ProductListAdapter2 adapter;
    final int position;
    final String productId;
    final ProductListAdapter2.ProductViewHolder holder;

    AddToCartClickListener(ProductListAdapter2 adapter, int position, String productId, ProductListAdapter2.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The NBS enter and exit calls bracket the whole handler, so every path must reach the
        // exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position is the flat index in the product list, so the left cell of row 1 logs "B2".
        adapter.trackClick("B" + position, "0=" + productId);
        CB_Animation.startScaleAnimation(holder.cartIconFirst);
        ShoppingIconUtil.addShopping(adapter.context, productId, holder.cartCountFirst, null, false);
        ShoppingIconUtil.update_products_shoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
