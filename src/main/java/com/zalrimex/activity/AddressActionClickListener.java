/*
 * Click handler that forwards a tap to the address screen's onAddressAction. The call sits between
 * the trace engine's click enter and exit hooks, so the activity's work runs inside one recorded
 * click event.
 */
package com.zalrimex.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressActionClickListener implements OnClickListener {
	final AddOrModifyAddressActivity activity;

	AddressActionClickListener(AddOrModifyAddressActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.onAddressAction();
		NBSEventTraceEngine.onClickEventExit();
	}
}
