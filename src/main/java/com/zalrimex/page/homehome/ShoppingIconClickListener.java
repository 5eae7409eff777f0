/*
 * Adds a product to the cart when a shopping icon is clicked, using the icon, product id and cart
 * label fixed at construction. It animates the icon and calls ShoppingIconUtil.addShopping with
 * the fragment's activity. Unlike the other cart listeners in this package, it records no BigData
 * event and refreshes no shopping icon afterwards.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for a shopping icon.
 * Plays a scale animation and adds the product to the cart via ShoppingIconUtil.
 */
@NBSInstrumented
class ShoppingIconClickListener implements View.OnClickListener {
    final Fragment_HomeHome homeFragment;
    final ImageView icon;
    final String productId;
    final TextView cartView;

    ShoppingIconClickListener(Fragment_HomeHome homeFragment, ImageView icon, String productId, TextView cartView) {
        this.homeFragment = homeFragment;
        this.icon = icon;
        this.productId = productId;
        this.cartView = cartView;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        CB_Animation.startScaleAnimation(icon);
        ShoppingIconUtil.addShopping(homeFragment.getActivity(), productId, cartView, null, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
