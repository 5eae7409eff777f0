/*
 * Handles a tap on the right category cell of a category row. It mirrors the left-cell listener
 * but reads every value from the right half of the BeanPLClass row. It records an analytics entry
 * keyed by the hosting activity's page id, then hands the category id and name to
 * ProductListAdapter.openProductListThird to open the third-level list.
 */
package com.zalrimex.page.productList.productList;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.productList.bean.BeanPLClass;
import com.zalrimex.page.productList.classThirdList.ActivityThirdClassList;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 进入商品列表（三级分类）
 * */
@NBSInstrumented
class CategoryRightClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final BeanPLClass category;
	
	CategoryRightClickListener(ProductListAdapter adapter, BeanPLClass category)
	{
		this.adapter = adapter;
		this.category = category;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);

		// An id of "0" becomes "" for the analytics record only, e.g. id "0" is logged as "" while
		// "27" is logged as "27".
		String id = category.getClassRight().getCategory_id();
		if ("0".equals(id))
			id = "";
		
		// Only the two known list activities supply a page id; with any other context no record is
		// written, but navigation below still runs.
		if (adapter.context instanceof ActivityProductList) {
			ActivityProductList activity = (ActivityProductList)adapter.context;
			BigData.getInstance().addData(activity.pageId, category.getClassRight().getBigData(), "0", id);
		} else if (adapter.context instanceof ActivityThirdClassList){
			ActivityThirdClassList activity = (ActivityThirdClassList)adapter.context;
			BigData.getInstance().addData(activity.pageId, category.getClassRight().getBigData(), "0", id);
		}
		
		// The original id, not the blanked one, is used for navigation.
		adapter.openProductListThird(category.getClassRight().getCategory_id(),
				category.getClassRight().getName());
		NBSEventTraceEngine.onClickEventExit();
	}	
}
