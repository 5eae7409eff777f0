/*
 * Click handler for the set-password button on the order form's pay-password dialog. While
 * CB_Activity.finishing is true, it dismisses the dialog and opens SetPayPwdActivity through
 * ActivityJump.NormalJump; otherwise the click has no effect.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ActivityJump;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayPwdSetClickListener implements OnClickListener {
	final WriteOrderFormActivity activity;
	final AlertDialog dialog;

	PayPwdSetClickListener(WriteOrderFormActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (CB_Activity.finishing) {
			dialog.dismiss();

			ActivityJump.NormalJump(activity, SetPayPwdActivity.class);
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
