/*
 * Handles a tap on the left product's stock-reminder control. It logs the tap with the row
 * position and keyword, then passes the product id from the captured SearchResultDetailBean to the
 * shared StockRemindUtil instance together with the adapter's context.
 */
package com.zalrimex.page.productList.productList;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.util.BigData;
import com.zalrimex.util.StockRemindUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LeftStockRemindClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final int position;
	final String keyword;
	final SearchResultDetailBean bean;
	
	LeftStockRemindClickListener(ProductListAdapter adapter, int position, String keyword, SearchResultDetailBean bean)
	{
		this.adapter = adapter;
		this.position = position;
		this.keyword = keyword;
		this.bean = bean;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The suffix "_2" separates this tap from the cart tap, which uses "_1"; e.g. position 3
		// gives "B3_2".
		BigData.getInstance().addData("12", "B" + position + "_2", "0", "0=" + keyword);
		// The keyword is used only in the record above, and the reminder is keyed by product id
		// alone.
		StockRemindUtil.getStockRemindUtil().stockRemindClick(adapter.context, bean.getProduct_id());	
		NBSEventTraceEngine.onClickEventExit();
	}
}
