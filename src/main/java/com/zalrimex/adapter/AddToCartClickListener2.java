/*
 * Handles a tap on an order-detail row's cart icon: it logs a BigData event tagged with the row
 * position, then asks ShoppingIconUtil to add the product, passing that row's badge TextView, all
 * between the NBS trace enter and exit calls.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.util.BigData;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 加入购物车点击监听器类2
 *
 */

@NBSInstrumented
class AddToCartClickListener2 implements View.OnClickListener {
    final OrderDetailAdapter2 owner;
    final int position;
    final String productId;
    final OrderDetailAdapter2.ShoppingItemViewHolder holder;

    AddToCartClickListener2(OrderDetailAdapter2 owner, int position, String productId, OrderDetailAdapter2.ShoppingItemViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.productId = productId;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tag has the form "a<position>_1", so position 3 gives "a3_1"; the row click in
        // OrderItemClickListener uses the "_0" suffix instead.
        BigData.getInstance().addData("46", "a" + this.position + "_1", "0", "0=" + this.productId);

        ShoppingIconUtil.addShopping(this.owner.activity, this.productId, this.holder.cartCount, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
