package com.zalrimex.activity;

import com.zalrimex.page.welcome.WelcomeManager;

/**
 * Runs on the launch screen's own thread: records the start time, then waits out the splash delay
 * and hands over to the launch handler.
 */
class LaunchInitRunnable implements Runnable {
	final LaunchActivity activity;

	LaunchInitRunnable(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WelcomeManager.markStartTime();
		new LaunchDelayRunnable(activity).run();
	}
}
