/*
 * Handles a tap on the left category cell of a category row. It first writes an analytics record
 * and then asks the shared ProductListAdapter to open the third-level product list for that
 * category. The adapter's context decides which page id goes into the record. The category data
 * comes from the left half of the BeanPLClass row.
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
class CategoryLeftClickListener implements View.OnClickListener
{
	final ProductListAdapter adapter;
	final BeanPLClass category;
	
	CategoryLeftClickListener(ProductListAdapter adapter, BeanPLClass category)
	{
		this.adapter = adapter;
		this.category = category;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// A category id of "0" is recorded as an empty string, and only the analytics record sees
		// this blanked value.
		String id = category.getClassLeft().getCategory_id();
		if ("0".equals(id))
			id = "";
		
		// Only ActivityProductList and ActivityThirdClassList contexts produce a record; any other
		// context skips logging but still navigates.
		if (adapter.context instanceof ActivityProductList) {
			ActivityProductList activity = (ActivityProductList)adapter.context;
			BigData.getInstance().addData(activity.pageId, category.getClassLeft().getBigData(), "0", id);
		} else if (adapter.context instanceof ActivityThirdClassList){
			ActivityThirdClassList activity = (ActivityThirdClassList)adapter.context;
			BigData.getInstance().addData(activity.pageId, category.getClassLeft().getBigData(), "0", id);
		}
				
		// Navigation reads the id again, unmodified, so a category with id "0" is logged as "" but
		// opened with "0".
		adapter.openProductListThird(category.getClassLeft().getCategory_id(),
				category.getClassLeft().getName());
		NBSEventTraceEngine.onClickEventExit();
	}	
}
