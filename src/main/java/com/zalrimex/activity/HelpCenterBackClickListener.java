/*
 * Back-button handler for HelpCenterActivity. It records a BigData entry with the values "11" and
 * "0", then closes the page. Unlike the other back handlers, it does not check
 * CB_Activity.finishing.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 帮助中心
 */
@NBSInstrumented
class HelpCenterBackClickListener implements View.OnClickListener {
	final HelpCenterActivity activity;

	HelpCenterBackClickListener(HelpCenterActivity activity) {
		this.activity = activity;
		// Nuwa热修复引用
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onClick(View v) {
	NBSEventTraceEngine.onClickEventEnter(v, this);
		// The entry is recorded before finish, so it is added even though the page is closing.
		BigData.getInstance().addData("11", "0");
		activity.finish();
	NBSEventTraceEngine.onClickEventExit();
	}
}
