/*
 * Handles a tap on the left product's cart icon in a two-product row. It logs the tap, plays a
 * scale animation on that icon, adds the item through ShoppingIconUtil and then refreshes the
 * list's cart icon. The row's holder is captured when the listener is built, so the animation and
 * count view belong to the row that created it.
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
class LeftCartClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final int position;
	final String keyword;
	final ProductListAdapter.ProductHolder holder;
	
	LeftCartClickListener(ProductListAdapter adapter, int position, String keyword, ProductListAdapter.ProductHolder holder)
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
		// For position 4 and keyword "k", this logs "B4_1" with "0=k"; the same keyword is then
		// passed to addShopping.
		BigData.getInstance().addData("12", "B" + position + "_1", "3", "0=" + keyword);
		// The animation starts before the add call, so the icon reacts even if adding takes time.
		CB_Animation.startScaleAnimation(holder.cartIconLeft);
		// cartCountLeft is the view handed to addShopping for this row's left product.
		ShoppingIconUtil.addShopping(adapter.context, keyword, this.holder.cartCountLeft, null, true);
		ShoppingIconUtil.update_LieBiao_ShoppingIcon();
		NBSEventTraceEngine.onClickEventExit();
	}
}
