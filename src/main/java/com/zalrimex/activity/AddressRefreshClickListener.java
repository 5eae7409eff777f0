/*
 * Click handler that asks the address screen to reload its address list through
 * refreshAddressList. The reload runs between the trace engine's click enter and exit hooks, so it
 * is recorded as part of the click.
 */
package com.zalrimex.activity;

import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressRefreshClickListener implements OnClickListener {
	final AddOrModifyAddressActivity activity;

	AddressRefreshClickListener(AddOrModifyAddressActivity activity) {
		this.activity = activity;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.refreshAddressList();
		NBSEventTraceEngine.onClickEventExit();
	}
}
