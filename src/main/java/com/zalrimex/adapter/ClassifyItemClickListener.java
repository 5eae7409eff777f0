/*
 * Handles a tap on the left image of a grid row in ClassifyListAdapter. It first records an
 * analytics entry for the row, then opens ActivityProductList with the category id as the "cid"
 * extra, all between NetworkBench trace enter and exit calls.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.productList.productList.ActivityProductList;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClassifyItemClickListener implements View.OnClickListener{
	final ClassifyListAdapter adapter;
	final int position;
	final String categoryId;
	ClassifyItemClickListener(ClassifyListAdapter adapter,int position,String categoryId){
		this.adapter=adapter;
		this.position=position;
		this.categoryId=categoryId;
		// references the nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The row index is folded into the value, so a tap on row 3 records "a3" under key "2"
		// before navigation starts.
		BigData.getInstance().addData("2", "a" + position);
		Intent intent = new Intent(adapter.context,ActivityProductList.class);
		intent.putExtra("cid", categoryId);
		adapter.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
	}
}
