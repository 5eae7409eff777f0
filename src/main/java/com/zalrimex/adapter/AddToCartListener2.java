/*
 * Handles a tap on a product row's repurchase button. When the product id is non-empty, it records
 * an analytics event and adds that product to the shopping cart through ShoppingIconUtil, using
 * the activity of the owning ChildOrderAdapter.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.common.tools.StringUtils;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddToCartListener2 implements OnClickListener {
    final ChildOrderAdapter owner;
	final String productId;
	final int position;

	AddToCartListener2(ChildOrderAdapter owner, String productId,
			int position) {
        this.owner = owner;
		this.productId = productId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click proceeds only while CB_Activity.finishing is true. Every return path calls
        // onClickEventExit so that it pairs with the enter call above.
        if (!CB_Activity.finishing)
		{
			NBSEventTraceEngine.onClickEventExit(); return;
        }
		if (!StringUtils.isEmpty(productId)) {
			// The event id is "a" + position + "_3", so row 2 tracks "a2_3".
			owner.activity.trackEvent("a" + position+"_3", productId);
			ShoppingIconUtil.addShopping(owner.activity, productId,//添加到购物车
					null, null,true);
		}
        NBSEventTraceEngine.onClickEventExit();
	}
}
