/*
 * Handles a tap on a home-list add-to-cart control: it logs an analytics record, animates the
 * product icon, adds the product to the cart through ShoppingIconUtil and then refreshes the
 * ShouYe cart icon.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeAddToCartListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final String listId;
    final String productId;
    final ImageView icon;
    final TextView cartCountView;

    HomeAddToCartListener(HomeHomeItemBinder adapter, String listId, String productId,
            ImageView icon, TextView cartCountView) {
        this.adapter = adapter;
        this.listId = listId;
        this.productId = productId;
        this.icon = icon;
        this.cartCountView = cartCountView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The record holds fixed codes, the listId and the product id prefixed with "0=". It is
        // made before any cart call, so the tap is logged whatever the cart step does.
        BigData.getInstance().addData("1", listId, "3", "0=" + productId);
        CB_Animation.startScaleAnimation(icon);
        // The last argument here is false, while the grid and list add-to-cart listeners pass
        // true. cartCountView is handed over as the badge the cart helper works with.
        ShoppingIconUtil.addShopping(adapter.fragment.getActivity(), productId, cartCountView, null, false);
        ShoppingIconUtil.update_ShouYe_ShoppingIcon();
        NBSEventTraceEngine.onClickEventExit();
    }
}
