package com.zalrimex.activity;

import android.view.View;

/** "退出" button of the forced-update dialog: closes the app. */
class ExitClickListener implements View.OnClickListener {
	final MainActivity activity;

	ExitClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		activity.exitApp();
	}
}
