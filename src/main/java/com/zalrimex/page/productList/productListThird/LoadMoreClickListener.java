/*
 * Retries loading on ActivityProductListThird after an error. A tap reloads only while loadState
 * is 4, which the response handler sets on failure. Otherwise the tap does nothing.
 */
package com.zalrimex.page.productList.productListThird;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LoadMoreClickListener implements View.OnClickListener
{
	final ActivityProductListThird activity;
	
	LoadMoreClickListener(ActivityProductListThird activity)
	{
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// In any other state the tap is ignored, which prevents duplicate requests while loading
		// or when there is more data.
		if(activity.loadState == 4) //首先本身是出现了错误： 
		{
			activity.loadState = 1; //重置状态
			activity.loadData();//重新获取数据
		} 
		NBSEventTraceEngine.onClickEventExit();
	}
}
