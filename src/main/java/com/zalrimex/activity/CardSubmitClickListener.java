/*
 * Validates the card number and password typed into the activity, then posts them with the session
 * id to the gift-card activation endpoint. The reply goes to a CardBindCallback built around this
 * listener, which is how the callback later reaches the activity and dialog held here. Every exit
 * path calls the trace exit hook to balance the enter call at the top.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.view.View;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.FourBarUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CardSubmitClickListener implements View.OnClickListener {
	final UseZalriMexCardActivity activity;
	final AlertDialog dialog;

	CardSubmitClickListener(UseZalriMexCardActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View arg0) {
		NBSEventTraceEngine.onClickEventEnter(arg0, this);
// Clicks are ignored unless the shared CB_Activity.finishing flag is true;
// CloseDetailClickListener sets that flag to false.
if (!CB_Activity.finishing)
{
  NBSEventTraceEngine.onClickEventExit();
  return;
}
		RequestParams params = new RequestParams();
		String number = activity.cardNumberInput.getText().toString();
		String pwd = activity.passwordInput.getText().toString();

		// If either field is empty, the request stops before any network call.
		if (number.equals("") || pwd.equals("")) {
			CustomToast.showStatusToast(activity, "卡号或密码不能为空！", false);
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		// The number is checked as numeric only after FourBarUtil.replaceBar, but the unaltered
		// text is what gets sent as "code".
		if (!CB_Util.isNumeric(FourBarUtil.replaceBar(number))) {
			CustomToast.showStatusToast(activity, "", false);
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
		params.put("code", number);
		params.put("", pwd);
		params.put("session_id", AppGlobals.sessionId);
		HttpManager
				.getInstance()
				.post(ApiUrls.GIFTCARD_ACTIVE_URL, params,
						new CardBindCallback(
								CardSubmitClickListener.this));
		
		NBSEventTraceEngine.onClickEventExit();
	}

	
}
