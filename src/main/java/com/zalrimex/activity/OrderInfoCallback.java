/*
 * Passes the raw order-info answer, cast to a String, to WriteOrderFormActivity.dispatchOrderInfo
 * together with the original request params. On failure it shows the no-response state.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;

/**
 * Answer of the order-info request of the order form.
 */
class OrderInfoCallback extends JsonCallback {
	final WriteOrderFormActivity activity;
	final RequestParams params;

	OrderInfoCallback(WriteOrderFormActivity activity, RequestParams params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void onSuccess(Object response) {
		WriteOrderFormActivity.dispatchOrderInfo(activity, params, (String) response);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		activity.showNoResponse();
	}
}
