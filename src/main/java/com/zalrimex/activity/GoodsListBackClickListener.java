/*
 * Back-button handler for GoodsListActivity. It closes the activity only while the static
 * CB_Activity.finishing flag is true; when the flag is false the click is ignored.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GoodsListBackClickListener implements View.OnClickListener {
	final GoodsListActivity activity;

	GoodsListBackClickListener(GoodsListActivity activity) {
		this.activity = activity;
		// Nuwa热修复引用
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onClick(View v) {
	NBSEventTraceEngine.onClickEventEnter(v, this);
		if (!CB_Activity.finishing) {
	// The exit call has to come before the early return, so every traced enter still gets its
	// matching exit.
	NBSEventTraceEngine.onClickEventExit();
			return;
		} else {
			activity.finish();
		}
	NBSEventTraceEngine.onClickEventExit();
	}
}
