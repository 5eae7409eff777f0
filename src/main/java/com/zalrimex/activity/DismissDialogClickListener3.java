/*
 * Click handler that closes the address screen's addressDialog. The dialog field is read when the
 * click happens, so the activity must have set it before this listener can fire.
 */
package com.zalrimex.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener3 implements OnClickListener {
	final AddOrModifyAddressActivity activity;

	DismissDialogClickListener3(AddOrModifyAddressActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.addressDialog.dismiss();
		NBSEventTraceEngine.onClickEventExit();
	}
}
