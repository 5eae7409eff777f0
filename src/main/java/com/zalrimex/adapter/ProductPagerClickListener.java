/*
 * Click handler for a whole pager page. It does nothing unless CB_Activity.finishing is true; when
 * the adapter has a click listener, it records the page position through BigData and passes that
 * page's product id to the listener.
 */
package com.zalrimex.adapter;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductPagerClickListener implements View.OnClickListener {

	final  ProductPagerAdapter adapter;
	final int position ;

	ProductPagerClickListener( ProductPagerAdapter adapter,int position ){
		this.adapter = adapter;
		this.position = position;
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The trace exit must be called on this early return too, so that each onClickEventEnter
		// is paired with an exit.
		if(!CB_Activity.finishing){
			NBSEventTraceEngine.onClickEventExit();
			return ;
		}
		if(adapter.clickListener != null){
			if(adapter.displayMode==0){
				BigData.getInstance().addData("10",position+"");
			}else{
				BigData.getInstance().addData("10",position+"");
			}
			// The position indexes adapter.products, so it assumes that list still lines up with
			// the page that was clicked.
			adapter.clickListener.onClick(adapter.products.get(position).getProduct_id());
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
