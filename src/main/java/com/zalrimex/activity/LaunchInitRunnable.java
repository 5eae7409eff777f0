package com.zalrimex.activity;

import android.content.Context;
import com.zalrimex.page.welcome.WelcomeManager;
import com.zalrimex.util.Utility;

/**
 * Runs on the launch screen's own thread: records the start time, asks for the splash advertisement
 * unless this is the first launch of the version (the guide comes first), then waits out the splash
 * delay and hands over to the launch handler.
 */
class LaunchInitRunnable implements Runnable {
	final LaunchActivity activity;

	LaunchInitRunnable(LaunchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WelcomeManager.markStartTime();
		if (Utility.getVersion(activity).equals(activity.getSharedPreferences("config", Context.MODE_PRIVATE).getString("edition", ""))) {
			WelcomeManager.fetchWelcome(activity, System.currentTimeMillis(), "");
		}
		new LaunchDelayRunnable(activity).run();
	}
}
