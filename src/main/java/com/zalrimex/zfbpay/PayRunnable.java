package com.zalrimex.zfbpay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays the order string through Alipay off the main thread and hands the result to the handler.
 */
class PayRunnable implements Runnable {
	final ZfbPayActivity activity;
	final String orderInfo;

	PayRunnable(ZfbPayActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = new PayTask(activity).pay(orderInfo);
		activity.handler.sendMessage(msg);
	}
}
