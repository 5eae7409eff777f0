/*
 * Opens the detail page for the right product of a two-product row. It follows the same path as
 * the left-product listener but reads from getProdustRight(). The listener sends a tracking event
 * named after the row position, then starts SingleCommodityActivity with the product id, name,
 * sub-name and price as extras.
 */
package com.zalrimex.page.productList.productList;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.page.productList.bean.BeanPLProdust;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入商品详情
 * */
@NBSInstrumented
class ProductRightClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final BeanPLProdust product;
	final ActivityProductList activity;
	final int position;
	
	ProductRightClickListener(ProductListAdapter adapter,BeanPLProdust produst, ActivityProductList activity,int p)
	{
		this.adapter = adapter;
		this.product = produst;
		this.activity = activity;
		this.position = p;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The static CB_Activity.finishing flag gates the whole action; when it is false the click
		// only opens and closes the trace.
		if(CB_Activity.finishing)
		{
			if(null != this.product)
			{
				// Tracking comes before startActivity, so the event is recorded even if the launch
				// fails.
				activity.trackEvent("B" + position);
				Intent intent = new Intent(this.adapter.context, SingleCommodityActivity.class);
				// The extra keys "product_id", "name", "subName" and "price" must match what
				// SingleCommodityActivity reads.
				intent.putExtra("product_id", this.product.getProdustRight().getProduct_id());
				intent.putExtra("name", this.product.getProdustRight().getName());
				intent.putExtra("subName", this.product.getProdustRight().getSubname());
				intent.putExtra("price", this.product.getProdustRight().getZalrimex_price());
				
				this.adapter.context.startActivity(intent);	
			}	
		}
		NBSEventTraceEngine.onClickEventExit();
	}	
}
