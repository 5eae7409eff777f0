/*
 * Checks the crash handler's two exits against a live screen. restartApp schedules an alarm whose
 * PendingIntent opens the launch screen, and it finishes open screens. An uncaught exception
 * finishes them and kills the process. Robolectric's shadows record the alarm and the kill instead
 * of acting on them.
 */
package com.zalrimex.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.LaunchActivity;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.page.htmlfive.LandPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class CrashHandlerTest extends ShopTestBase {
	/**
	 * The running test application, cast to the app's own class, which CrashHandler takes.
	 */
	private final ZalriMexApplication app = (ZalriMexApplication) RuntimeEnvironment.getApplication();

	private static Activity aScreen() {
		// Any ordinary screen will do; the url extra gives the landing page something to load.
		return Robolectric.buildActivity(LandPageActivity.class, new Intent().putExtra("url", "http://shop.example/a")).setup().get();
	}

	@Test
	public void restartSchedulesTheLaunchScreenAndClosesEveryScreen() {
		Activity screen = aScreen();
		CrashHandler.restartApp(app);
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// The alarm's PendingIntent is unwrapped through two shadows to reach the Intent it would
		// fire.
		Intent launch = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
		assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void anUncaughtExceptionClosesEveryScreen() {
		Activity screen = aScreen();
		new CrashHandler(app).uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));
		assertTrue(screen.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid())); // the process ends too, its static state with it
	}
}
