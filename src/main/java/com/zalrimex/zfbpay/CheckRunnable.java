package com.zalrimex.zfbpay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Asks Alipay off the main thread whether an Alipay account is present on the device.
 */
class CheckRunnable implements Runnable {
	final ZfbPayActivity activity;

	CheckRunnable(ZfbPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = new PayTask(activity).checkAccountIfExist();
		activity.handler.sendMessage(msg);
	}
}
