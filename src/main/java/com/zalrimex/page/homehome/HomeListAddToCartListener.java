/*
 * Handles add-to-cart on a list product row. It scales the holder's icon, adds the product through
 * ShoppingIconUtil with the holder's label as the count view, then refreshes the LieBiao cart
 * icon.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeListAddToCartListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final HomeAdapter.ItemHolder holder;
    final BeanProduct product;

    HomeListAddToCartListener(HomeHomeItemBinder adapter, HomeAdapter.ItemHolder holder,
            BeanProduct product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CB_Animation.startScaleAnimation(holder.icon);
        // This is the same call the grid listener makes, with true as the last argument. This
        // listener records no analytics data.
        ShoppingIconUtil.addShopping(adapter.fragment.getActivity(), product.getProduct_id(), holder.label, null, true);
        ShoppingIconUtil.update_LieBiao_ShoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
