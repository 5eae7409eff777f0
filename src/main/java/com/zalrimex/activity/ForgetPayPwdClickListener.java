/*
 * Click handler on the order form's pay-password dialog. While CB_Activity.finishing is true, it
 * closes the dialog, hides the keyboard and routes on two shared globals, AppGlobals.searchKeyword
 * and AppGlobals.city. Its branches read only those two values, so which of them are set fixes the
 * destination.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForgetPayPwdClickListener implements OnClickListener {
	final WriteOrderFormActivity activity;
	final AlertDialog dialog;

	ForgetPayPwdClickListener(WriteOrderFormActivity activity,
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
			CB_Util.hideInput(activity);
			// When neither value is set, a toast asks the user to bind an email or phone, and
			// neither branch below opens anything.
			if (CB_Util.isNull(AppGlobals.city)
					&& CB_Util.isNull(AppGlobals.searchKeyword)) {
				CustomToast.showStatusToast(activity, "请先绑定邮箱或手机！", false);
			}
			// Both set: the menu panel slides in with an animation. Only searchKeyword set:
			// FogetPsw_emailActivity opens. Only city set: ForgetPayPwdActivity opens.
			if (!CB_Util.isNull(AppGlobals.searchKeyword)) {
				if (!CB_Util.isNull(AppGlobals.city)) {

					CB_Animation
							.start_up_show(activity.menuLayout, activity.menuBackground);

				} else {
					Intent intent = new Intent(activity,
							FogetPsw_emailActivity.class);
					activity.startActivity(intent);
				}
			} else {
				if (!CB_Util.isNull(AppGlobals.city)) {
					Intent mintent = new Intent(activity,
							ForgetPayPwdActivity.class);
					activity.startActivity(mintent);
				}

			}
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
