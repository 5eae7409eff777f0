/*
 * Adds a home floor product to the cart on click. It first records a click event in BigData under
 * the given key with the product id, then animates animView. It then adds the product through
 * ShoppingIconUtil.addShopping with cartView and refreshes the home page shopping icon via
 * update_ShouYe_ShoppingIcon.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for the "add to cart" button of a home floor product.
 * Reports the click, plays a scale animation and adds the product to the cart via ShoppingIconUtil.
 */
@NBSInstrumented
class ShoppingAddClickListener implements View.OnClickListener {
    /**
     * Despite its name this holds the HomeFloorViewFactory; the activity for the cart call is
     * reached through its fragment field.
     */
    final HomeFloorViewFactory homeFragment;
    final ImageView animView;
    final String productId;
    final TextView cartView;
    final String bigDataKey;

    ShoppingAddClickListener(HomeFloorViewFactory homeFragment, String bigDataKey, String productId,
                             ImageView animView, TextView cartView) {
        this.homeFragment = homeFragment;
        this.bigDataKey = bigDataKey;
        this.productId = productId;
        this.animView = animView;
        this.cartView = cartView;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Reported before the animation and cart call, so the event is logged regardless of what
        // addShopping does.
        BigData.getInstance().addData("1", bigDataKey, "3", "0=" + productId);
        CB_Animation.startScaleAnimation(animView);
        ShoppingIconUtil.addShopping(homeFragment.fragment.getActivity(), productId, cartView, null, true);
        ShoppingIconUtil.update_ShouYe_ShoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
