/*
 * Click handler for the invite-code dialog that uses the next button's clickable state as a busy
 * flag. A check starts only when the button is clickable, and RedPacketCheckCallback makes it
 * clickable again. Otherwise the dialog shows a please-wait notice.
 */
package com.zalrimex.page.login_new;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VerifyClickListener implements View.OnClickListener {

	final ActivityLogin	activity;

	VerifyClickListener(ActivityLogin activity) {
		this.activity = activity;
		Class<Hack> c = Hack.class;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (activity.inviteCodeDialog.getNextButton().isClickable()) {
			activity.checkInviteCode();
		} else {
			activity.inviteCodeDialog.setRemind("正在验证，请稍后");
			activity.inviteCodeDialog.setRemindVisible(true);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
