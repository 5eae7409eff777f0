/*
 * Click handler for a dialog opened from the order form screen. It dismisses the dialog only while
 * the shared static CB_Activity.finishing flag is true. Otherwise the click changes nothing and
 * only passes through the trace hooks.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogDismissClickListener3 implements OnClickListener {
	final WriteOrderFormActivity activity;
	final AlertDialog dialog;

	DialogDismissClickListener3(WriteOrderFormActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (CB_Activity.finishing) {
			dialog.dismiss();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
