package com.zalrimex.activity;

import com.net.http.JsonCallback;

/**
 * Answer of a further order page: handed to the load-more thread's result callback.
 */
class OrderLoadMoreResponseHandler extends JsonCallback {
	final AllOrderFormActivity.LoadMoreThread thread;

	OrderLoadMoreResponseHandler(AllOrderFormActivity.LoadMoreThread thread) {
		this.thread = thread;
	}

	@Override
	public void onSuccess(Object response) {
		thread.callback.onResult("1", (String) response);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		thread.callback.onResult("0", strMsg);
	}
}
