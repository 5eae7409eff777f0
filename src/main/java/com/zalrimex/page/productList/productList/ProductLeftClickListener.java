/*
 * Opens the detail page for the left product of a two-product row. It records a tracking event
 * through ActivityProductList.trackEvent using the row position. It then starts
 * SingleCommodityActivity from the adapter's context, passing the product's id, name, sub-name and
 * price as extras.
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
class ProductLeftClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final BeanPLProdust product;
	final ActivityProductList activity;
	final int position;
	
	ProductLeftClickListener(ProductListAdapter adapter,BeanPLProdust produst, ActivityProductList activity,int p)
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
		// Nothing happens unless the static CB_Activity.finishing flag is true; the trace exit
		// below still runs either way.
		if(CB_Activity.finishing)
		{
			// Only the row object is null-checked; getProdustLeft() is then read four times for
			// the extras.
			if(null != this.product)
			{
				// The event name is "B" plus the row position, e.g. "B7" for position 7.
				activity.trackEvent("B" + position);
				Intent intent = new Intent(this.adapter.context, SingleCommodityActivity.class);
				intent.putExtra("product_id", this.product.getProdustLeft().getProduct_id());//商品id
				intent.putExtra("name", this.product.getProdustLeft().getName());//名字
				intent.putExtra("subName", this.product.getProdustLeft().getSubname());//副名字
				intent.putExtra("price", this.product.getProdustLeft().getZalrimex_price());//价格
				this.adapter.context.startActivity(intent);	
			}
		}		
		NBSEventTraceEngine.onClickEventExit();
	}
}
