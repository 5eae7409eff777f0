package com.zalrimex.activity;

/**
 * Runs on the UI thread after the filter page chose its filter: back to the main screen, and this
 * page closes.
 */
class ScreeningRefreshTask implements Runnable {
	final ActivityCookBookSearch activity;

	ScreeningRefreshTask(ActivityCookBookSearch.NativeApiBridge bridge) {
		this.activity = bridge.activity;
	}

	@Override
	public void run() {
		activity.returnToMain();
		activity.finish();
	}
}
