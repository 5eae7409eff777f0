/*
 * Handles taps on the right cart icon: it logs "B" plus the item's odd flat index with the product
 * id, plays a scale animation on the right icon, and adds the product through ShoppingIconUtil
 * using the right count view. It then refreshes the registered product icons. The instrumentation
 * enter and exit calls bracket the work, as in the left-hand version.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RightAddToCartListener implements View.OnClickListener {
    final String productId;
    final int position;
    final CollectAdapter owner;
    final CollectAdapter.ViewHolder holder;

    RightAddToCartListener(CollectAdapter owner, int position, String productId, CollectAdapter.ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.productId = productId;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.reportClick("B" + position, "0=" + productId);

        CB_Animation.startScaleAnimation(holder.rightCartIcon);
        ShoppingIconUtil.addShopping(owner.context, productId, holder.rightCartCount, null, false);
        ShoppingIconUtil.update_products_shoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
