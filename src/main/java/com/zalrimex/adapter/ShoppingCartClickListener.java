/*
 * Click handler for a page's cart icon. It does nothing unless CB_Activity.finishing is true;
 * otherwise it records the position and product id through BigData, then finds the tv_cart badge
 * on the page at the same position and calls ShoppingIconUtil.addShopping with the adapter's
 * context. The product id comes from the list given to the constructor for the record and from
 * adapter.products for the call; buildPageViews passes the same list for both.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.ProductBean;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.zalrimex.util.ShoppingIconUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ShoppingCartClickListener implements  View.OnClickListener{

	final int position;
	final ProductPagerAdapter adapter;
	/**
	 * Raw list; its elements are cast to ProductBean when read.
	 */
	final List products;

	ShoppingCartClickListener(ProductPagerAdapter adapter,int position,List products){
		this.adapter = adapter;
		this.position = position;
		this.products = products;
		Class<Hack> hackClass = Hack.class;
	}


	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The trace exit runs before the early return so that enter and exit stay paired.
		if(!CB_Activity.finishing){
			NBSEventTraceEngine.onClickEventExit();
			return ;
		}
		if (adapter.displayMode == 0) {
			// The logged value is the position with "_1" appended, and the product id follows
			// "0=".
			BigData.getInstance().addData("10", position + "_" + 1, "3", "0=" + ((ProductBean) products.get(position)).getProduct_id());
		} else {
			BigData.getInstance().addData("10", position + "_" + 1, "3", "0=" + ((ProductBean) products.get(position)).getProduct_id());
		}
		// The badge is looked up from adapter.pageViews at the listener's position, so pageViews
		// must still be the list this listener was built with.
		TextView cartCountText = (TextView) adapter.pageViews.get(position).findViewById(R.id.tv_cart);
		ShoppingIconUtil.addShopping(adapter.context,adapter.products.get(position).getProduct_id(),cartCountText,null, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
