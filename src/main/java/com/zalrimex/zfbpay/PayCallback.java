/*
 * Handles the pay-sign request's answer and stores the Alipay order string on the activity, where
 * the pay step reads it.
 */
package com.zalrimex.zfbpay;

import com.net.http.JsonCallback;
import com.zalrimex.util.PromptUtil;

import org.json.JSONObject;

/**
 * Answer of the pay-sign request: keeps the Alipay order string (return_json.pay_link) for the pay button.
 */
class PayCallback extends JsonCallback<String> {
	final ZfbPayActivity activity;

	PayCallback(ZfbPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// Only flag "1" stores the link; any other flag leaves orderInfo unchanged with no
			// prompt.
			if ("1".equals(json.getString("flag"))) {
				activity.orderInfo = json.getJSONObject("return_json").getString("pay_link");
			}
		} catch (Exception e) {
			e.printStackTrace();
			PromptUtil.netFail(activity.getApplicationContext());
		}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		PromptUtil.netFail(activity.getApplicationContext());
	}
}
