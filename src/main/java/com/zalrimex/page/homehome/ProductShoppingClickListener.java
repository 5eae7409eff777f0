/*
 * Adds one grid product to the cart when its cart icon is clicked, using the holder and product
 * captured at construction rather than the clicked view. It animates the holder's icon and passes
 * the product id and the holder's label to ShoppingIconUtil.addShopping. It then refreshes the
 * list shopping icon through update_LieBiao_ShoppingIcon, all between the click trace enter and
 * exit calls.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for the "add to cart" icon on product grid items.
 * Plays scale animation and adds product to shopping cart.
 */
@NBSInstrumented
class ProductShoppingClickListener implements View.OnClickListener {
    final Fragment_HomeHome homeFragment;
    final HomeAdapter.GridHolder holder;
    final BeanProduct product;

    ProductShoppingClickListener(Fragment_HomeHome homeFragment, HomeAdapter.GridHolder holder, BeanProduct product) {
        this.homeFragment = homeFragment;
        this.holder = holder;
        this.product = product;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CB_Animation.startScaleAnimation(holder.icon);
        ShoppingIconUtil.addShopping(homeFragment.getActivity(), product.getProduct_id(), holder.label, null, true);
        ShoppingIconUtil.update_LieBiao_ShoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
