/*
 * Handles a tap on the right product's stock-reminder control. It writes an analytics record built
 * from the row position and keyword, then asks the StockRemindUtil singleton to handle the
 * reminder for the product id held in the captured bean.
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
class RightStockRemindClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final int position;
	final String keyword;
	final SearchResultDetailBean bean;
	
	RightStockRemindClickListener(ProductListAdapter adapter, int position, String keyword, SearchResultDetailBean bean)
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
		// Like the left side, this uses "_2", e.g. "B5_2" for position 5, so the side is not
		// encoded in the record.
		BigData.getInstance().addData("12", "B" + position + "_2", "0", "0=" + keyword);
		// A null bean would fail here, because the bean is captured when the listener is built and
		// is not checked.
		StockRemindUtil.getStockRemindUtil().stockRemindClick(adapter.context, bean.getProduct_id());	
		NBSEventTraceEngine.onClickEventExit();
	}
}
