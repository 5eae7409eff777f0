/*
 * Triggers paging for ActivityProductListThird as the list scrolls. When the last visible row
 * comes within three rows of the end, it calls loadData, but only while loadState is 1. It also
 * copies the first visible position into the activity.
 */
package com.zalrimex.page.productList.productListThird;

import android.widget.AbsListView;

import cn.jiajixin.nuwa.Hack;

class ThirdClassScrollListener implements AbsListView.OnScrollListener
{
	final ActivityProductListThird activity;
	
	ThirdClassScrollListener(ActivityProductListThird activity)
	{
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		//判断滚动到底部  
	    if (view.getLastVisiblePosition() >= view.getCount() - 3) 
	    {  
	    	// States 2 and 4 never load from scrolling; state 4 needs a tap on the footer.
	    	if(activity.loadState == 1) //表示有更多
	    		activity.loadData();
	    }
	    //当滚动条第一个位置发生改变时
	    if(activity.firstVisibleItem != firstVisibleItem)
	    {
	    	activity.firstVisibleItem = firstVisibleItem;
	    }
	}
}
