/*
 * Opens the shopping cart screen from the order detail screen.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;

import com.zalrimex.page.shopping_cart.ActivityShoppingcart;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderDetailCartListener implements View.OnClickListener {
    final ActivityOrderListDetail activity;

    OrderDetailCartListener(ActivityOrderListDetail activityOrderListDetail) {
        this.activity = activityOrderListDetail;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // An explicit intent with no flags, so the cart is pushed on top and the order detail
        // stays in the back stack.
        Intent intent = new Intent(this.activity, ActivityShoppingcart.class);
        this.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
