/*
 * Back-button handler for the web pay screen. While CB_Activity.finishing is true and the screen
 * is not busy, a tap on either header back view does three things: it logs a tracking event
 * through BigData, plays a scale animation on backView and calls finishPage. Other view ids are
 * ignored.
 */
package com.zalrimex.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.zalrimex.util.CB_Animation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class YwtBackClickListener implements OnClickListener {
	final YWTPayWebActivity activity;

	YwtBackClickListener(YWTPayWebActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (CB_Activity.finishing) {
			// A busy screen swallows the back tap, and this early return must call the trace exit
			// hook itself.
			if(activity.isBusy()){
				NBSEventTraceEngine.onClickEventExit();
				return;
			}
			switch (v.getId()) {
			case R.id.iv_order_header_back:
			case R.id.tv_order_header_back:
				BigData.getInstance().addData("11", "0", "0", "");
				if (!CB_Activity.finishing) {
					NBSEventTraceEngine.onClickEventExit();
					return;
				}
				CB_Animation.startScaleAnimation(activity.backView);
				activity.finishPage();
				break;

			default:
				break;
			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
