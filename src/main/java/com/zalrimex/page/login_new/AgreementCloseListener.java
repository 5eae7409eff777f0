/*
 * Click handler for the registration agreement screen. Each click first records one entry through
 * the BigData singleton and then finishes the activity passed to the constructor. The event-trace
 * engine's enter and exit calls wrap all of this handling.
 */
package com.zalrimex.page.login_new;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.login_register.ActivityRegisterAgreement;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class AgreementCloseListener implements View.OnClickListener {

	final ActivityRegisterAgreement	activity;

	public AgreementCloseListener(ActivityRegisterAgreement activity) {
		this.activity = activity;
		Class<Hack> c = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		BigData.getInstance().addData("11", "0");
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
