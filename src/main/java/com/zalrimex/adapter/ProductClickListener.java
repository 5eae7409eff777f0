/*
 * Handles a tap on a product row's body in a child order. It tracks "a" + position + "_0" and
 * opens SingleCommodityActivity with the product id, name, subname and price from the detail bean.
 * ChildOrderAdapter attaches it to every bound product, whatever the order status.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductClickListener implements OnClickListener {
    final ChildOrderAdapter owner;
    final OrderDetailInfoListBean subBean;
	final int position;

	ProductClickListener(ChildOrderAdapter owner, OrderDetailInfoListBean subBean, int position) {
        this.owner = owner;
        this.subBean = subBean;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click proceeds only while CB_Activity.finishing is true; a null bean also ends the
        // trace and returns.
        if (!CB_Activity.finishing)
		{
			NBSEventTraceEngine.onClickEventExit(); return;
        }
        if (subBean == null) {
			NBSEventTraceEngine.onClickEventExit(); return;
        }
        // This uses the same "_0" suffix as the logistics header click, so row 1 tracks "a1_0" for
        // either tap.
        owner.activity.trackEvent("a" + position+"_0");
        Intent singleIntent = new Intent(owner.activity,
				SingleCommodityActivity.class);
		singleIntent.putExtra("product_id", subBean.getProduct_id());
		singleIntent.putExtra("name", subBean.getName());
		singleIntent.putExtra("subName", subBean.getSubname());
		// The detail page receives the zalrimex price, not the sale price shown in the row.
		singleIntent.putExtra("price", subBean.getZalrimex_price());
        owner.activity.startActivity(singleIntent);
        NBSEventTraceEngine.onClickEventExit();
	}
}
