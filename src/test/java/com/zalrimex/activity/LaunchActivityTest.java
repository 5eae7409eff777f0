/*
 * Runs the launch screen with the real application class and checks where the splash leads. It
 * opens the guide when no matching version is stored, and the main screen when the edition
 * preference in config already holds the app's version. Unlike the other screen tests here, it
 * uses the plain Robolectric runner and no test shop.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	/**
	 * Polls every 20 ms, idling the main looper so delayed splash work can run, until an activity
	 * is started or the splash delay plus ten seconds passes; it returns null on timeout.
	 */
	private Intent launchAndWait(LaunchActivity activity) throws InterruptedException {
		long end = System.currentTimeMillis() + LaunchActivity.splashDelay + 10000;
		Intent next;
		do {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
		} while (next == null && System.currentTimeMillis() < end);
		return next;
	}

	@Test
	public void firstLaunchOfAVersionOpensTheGuide() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ZalriMexApplication);
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		Intent next = launchAndWait(activity);
		assertEquals(ActivityWelcome.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void laterLaunchesOpenTheMainScreen() throws Exception {
		ZalriMexApplication app = (ZalriMexApplication) RuntimeEnvironment.getApplication();
		// Saving the current version under edition in the config preferences marks this version as
		// launched before.
		app.getSharedPreferences("config", 0).edit().putString("edition", Utility.getVersion(app)).commit();
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		Intent next = launchAndWait(activity);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
