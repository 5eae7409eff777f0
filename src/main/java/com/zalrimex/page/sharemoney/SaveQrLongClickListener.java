/*
 * Forwards a long press to saveQrCode and returns true, so the press is consumed and no click
 * follows.
 */
package com.zalrimex.page.sharemoney;

import android.view.View;

/**
 * Long-pressing the QR image saves it.
 */
class SaveQrLongClickListener implements View.OnLongClickListener {
	final HowToGetShareMoneyActivity activity;

	SaveQrLongClickListener(HowToGetShareMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.saveQrCode();
		return true;
	}
}
