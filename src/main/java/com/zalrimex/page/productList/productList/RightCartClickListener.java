/*
 * Handles a tap on the right product's cart icon. It logs the tap, plays a scale animation on
 * cartIconRight, adds the item through ShoppingIconUtil using this row's cartCountRight view, and
 * then refreshes the list's shopping icon. It matches the left cart listener except for the views
 * it touches.
 */
package com.zalrimex.page.productList.productList;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RightCartClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final int position;
	final String keyword;
	final ProductListAdapter.ProductHolder holder;
	
	RightCartClickListener(ProductListAdapter adapter, int position, String keyword, ProductListAdapter.ProductHolder holder)
	{
		this.adapter = adapter;
		this.position = position;
		this.keyword = keyword;
		this.holder = holder;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The record has the same shape as the left cart's, e.g. position 2 gives "B2_1", so the
		// left and right sides of a row are not told apart here.
		BigData.getInstance().addData("12", "B" + position + "_1", "3", "0=" + keyword);
		CB_Animation.startScaleAnimation(holder.cartIconRight);
		// The update call runs after addShopping so that the list icon can reflect the added item.
		ShoppingIconUtil.addShopping(adapter.context, keyword, this.holder.cartCountRight, null, true);
		ShoppingIconUtil.update_LieBiao_ShoppingIcon();
		NBSEventTraceEngine.onClickEventExit();
	}
}
