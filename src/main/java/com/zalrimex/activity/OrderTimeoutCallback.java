/*
 * Acts on PayActivity's order-timeout check for morderId. Code "10000" and a network failure both
 * lead to cancelOrderByTimeout. Any other code passes the server's error message to
 * showOrderExpired, or a default Chinese message when that message is null or empty.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.JsonBaseBean;
import com.zalrimex.util.VLog;

/**
 * 订单是否超时
 * 
 */
class OrderTimeoutCallback extends JsonCallback<JsonBaseBean> {

	final PayActivity activity;
	final String morderId;
	OrderTimeoutCallback(PayActivity payactivity, String s) {
		activity = payactivity;
		morderId = s;
	}

	@Override
	public void onSuccess(JsonBaseBean ob) {

		handleTimeoutCheck((JsonBaseBean) ob);
	}

	@Override
	public void onFailure(int t, String strMsg) {

		VLog.i("isTimeOut fail");
		activity.cancelOrderByTimeout(morderId);
	}

	public void handleTimeoutCheck(JsonBaseBean bean) {

		VLog.i("isTimeOut success");
		if ("10000".equals(bean.getCode())) {
			activity.cancelOrderByTimeout(morderId);
		} else {

			String message = bean.getError_message();
			if (message == null) {
				message = "";
			}
			if (message == null || message.equals("")) {
				message = "订单已失效，请重新下达";
			}
			activity.showOrderExpired(message);
		}

	}

}
