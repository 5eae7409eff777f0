/*
 * Reads the account safety reply to decide which pay-password link the order form shows. It shows
 * the set-password link when none is set and the forget-password link once one exists. A request
 * failure leaves both views as they were.
 */
package com.zalrimex.activity;

import android.view.View;

import org.json.JSONObject;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ErrorLog;
import com.net.http.RequestCallback;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayPwdCheckCallback extends RequestCallback {
	final WriteOrderFormActivity activity;
	final RequestParams requestParams;

	PayPwdCheckCallback(WriteOrderFormActivity activity,
			RequestParams requestParams) {
		this.activity = activity;
		this.requestParams = requestParams;
		Class<Hack> hack = Hack.class;
	}

	@Override
	public void onSuccess(Object result) {
		updatePayPwdState((String) result);
	}

	public void updatePayPwdState(String state) {
		try {
			// A parse error or a missing is_pay_pwd key goes to ErrorLog with the safety-info URL,
			// the raw reply and this callback's request params, and the views stay unchanged.
			JSONObject root = NBSJSONObjectInstrumentation.init(state);
			String is_pay_pwd = root.getString("is_pay_pwd");
			// Only the exact string "1" counts as set; any other value, such as "0", shows the set
			// link.
			if ("1".equals(is_pay_pwd)) {
				// already set pwd
				activity.setPasswordText.setVisibility(View.GONE);
				activity.forgetPasswordText.setVisibility(View.VISIBLE);
			} else {
				activity.setPasswordText.setVisibility(View.VISIBLE);
				activity.forgetPasswordText.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			ErrorLog.getInstance().sendMessage(ApiUrls.SAFETY_INFO_URL, state,
					e, requestParams, activity);
		}
	}

	@Override
	public void onFailure(int errorCode, String errorMsg) {
	}
}
