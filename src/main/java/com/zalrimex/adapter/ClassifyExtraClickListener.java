/*
 * Opens the product list for the category of a full-width row in ClassifyListAdapter. The click
 * builds an Intent for ActivityProductList with the category id under "cid" and starts it through
 * the adapter's context, wrapped in NetworkBench trace calls.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.productList.productList.ActivityProductList;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClassifyExtraClickListener implements View.OnClickListener{
	final ClassifyListAdapter adapter;
	final String categoryId;
	ClassifyExtraClickListener(ClassifyListAdapter adapter,String categoryId){
		this.adapter=adapter;
		this.categoryId=categoryId;
		// references the nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
		Intent intent = new Intent(adapter.context,ActivityProductList.class);
		intent.putExtra("cid", categoryId);
		adapter.context.startActivity(intent);
        // Pairs with the enter call at the top of onClick, so every traced click is closed after
        // the activity starts.
        NBSEventTraceEngine.onClickEventExit();
	}
}
