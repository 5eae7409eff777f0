package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.util.PromptUtil;

/**
 * Answer of the pay-number request for Alipay: the body goes to requestAlipay, which reads "pay_no".
 */
class AlipayPayNoCallback extends JsonCallback {
	final PayActivity activity;

	AlipayPayNoCallback(PayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object response) {
		activity.requestAlipay((String) response);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
