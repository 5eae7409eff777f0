/*
 * Turns the messages posted by the Alipay worker runnables into toasts. Created without a Looper,
 * it runs on the creating thread's Looper.
 */
package com.zalrimex.zfbpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalrimex.ui.CustomToast;

/**
 * Shows what Alipay answered: message 1 is a payment result, message 2 an account check.
 */
class PayHandler extends Handler {
	final ZfbPayActivity activity;

	PayHandler(ZfbPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// The status is read out of the raw result string; if it can't be found,
				// resultStatus is null and lands in the failure branch.
				String resultStatus = new PayResultParser((String) msg.obj).resultStatus;
				// 9000 is shown as success and 8000 as still being confirmed; every other status
				// is shown as a failure.
				if (TextUtils.equals(resultStatus, "9000")) {
					CustomToast.showStatusToast(activity, "支付成功", true);
				} else if (TextUtils.equals(resultStatus, "8000")) {
					CustomToast.showToast(activity, "支付结果确认中");
				} else {
					CustomToast.showStatusToast(activity, "支付失败", false);
				}
				break;
			case 2:
				// Shows the account-check result as text.
				CustomToast.showToast(activity, "检查结果为：" + msg.obj);
				break;
		}
	}
}
