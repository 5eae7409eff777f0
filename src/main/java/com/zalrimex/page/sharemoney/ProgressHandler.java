package com.zalrimex.page.sharemoney;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the rebate ring to the value that CountThread posts (what 1, key "num").
 */
class ProgressHandler extends Handler {
	final HaveBindActivity activity;

	ProgressHandler(HaveBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.progressBar.setProgress(msg.getData().getInt("num"));
		}
	}
}
