/*
 * Handles taps on the sort tabs of ActivityProductListThird. The tab's Integer tag selects the
 * sort: it resets every tab's color, highlights the chosen one, records a tracking event and
 * stores the sort mode. It then clears the list and reloads from page 1. ThirdClassResponseHandler
 * advances the page after each successful parse.
 */
package com.zalrimex.page.productList.productListThird;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SortTabClickListener implements View.OnClickListener
{
	final ActivityProductListThird activity;
	
	SortTabClickListener(ActivityProductListThird activity)
	{
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The click is ignored while loadState is 2 or before the list and adapter exist; exit
		// must be paired with enter on this early return.
		if (activity.loadState == 2 || activity.dataList == null || activity.adapter == null) 
		{
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		
		// 改变 "综合　销量　价格　筛选"tab在屏幕上的显示
		activity.tabDefault.setTextColor(0xFF333333);
		// All tabs are reset to gray 0xFF333333 before the chosen one is set to 0xFF2BBC6A.
		activity.tabSales.setTextColor(0xFF333333);
		activity.tabPrice.setTextColor(0xFF333333);
		activity.tabLatest.setTextColor(0xFF333333);
		activity.tabSeries.setTextColor(0xFF333333);
		activity.priceArrow.setImageResource(R.drawable.up_down);
		// Each tab's tag must be an Integer; a null tag fails on unboxing.
		switch ((Integer) v.getTag())
		{
			case 0: // 通过"综合"获取数据
				activity.trackEvent("2");
				activity.sortState.setCurrentWay(0);
				activity.tabDefault.setTextColor(0xFF2BBC6A);
				break;
			case 1: // 通过"销量"获取数据
				activity.trackEvent("3");
				activity.sortState.setCurrentWay(1);
				activity.tabSales.setTextColor(0xFF2BBC6A);
				break;
			// Tags 3 and 4 share one branch and leave the sort mode and arrow to sortByPrice.
			case 3: // 通过"价格_升序"获取数据
			case 4: // 通过"价格_降序"获取数据
				activity.trackEvent("4");
				activity.sortByPrice();
				break;
			case 5: // 产品系列
				activity.trackEvent("6");
				activity.sortState.setCurrentWay(5);
				activity.tabSeries.setTextColor(0xFF2BBC6A);
				break;
			case 7: // 筛选
				activity.trackEvent("5");
				activity.sortState.setCurrentWay(7);
				activity.tabLatest.setTextColor(0xFF2BBC6A);
				break;
			// Tags such as 2 or 6 match no case, so every tab stays gray but the list still
			// reloads with the current sort.
			default:
				break;
		}
		activity.page = 1;
		activity.loadState = 1;
		activity.listView.setSelection(0);
		// The list is emptied in place, so anything holding this same list sees it empty before
		// notifyDataSetChanged.
		activity.dataList.removeAll(activity.dataList);
		activity.adapter.notifyDataSetChanged();
		// The reload runs last, after page and loadState are reset, so the first response fills an
		// empty list from page 1.
		activity.loadData();
		NBSEventTraceEngine.onClickEventExit();
	}
}
