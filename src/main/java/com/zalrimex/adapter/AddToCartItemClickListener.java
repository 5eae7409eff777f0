/*
 * Left-cell handler's twin for the right cell of a row: it logs a "B" plus position event through
 * the adapter, animates the right cart icon, and adds the product through
 * ShoppingIconUtil.addShopping with the right count label. After that it triggers
 * ShoppingIconUtil's refresh of the product cart icons. It is the handler bindSecondItem attaches.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddToCartItemClickListener implements View.OnClickListener {
    final ProductListAdapter2 adapter;
    final int position;
    final String productId;
    final ProductListAdapter2.ProductViewHolder holder;

    AddToCartItemClickListener(ProductListAdapter2 adapter, int position, String productId, ProductListAdapter2.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position is the flat index of the right product, always odd, so the right cell of
        // row 0 logs "B1".
        adapter.trackClick("B" + position, "0=" + productId);
        CB_Animation.startScaleAnimation(holder.cartIconSecond);
        // The right count label is passed so that addShopping works on the label of the cell that
        // was tapped.
        ShoppingIconUtil.addShopping(adapter.context, productId, holder.cartCountSecond, null, false);
        ShoppingIconUtil.update_products_shoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
