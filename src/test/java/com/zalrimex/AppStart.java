/*
 * Starts the shop server, points the app at it, then launches the app twice. Each launch follows
 * the chain of screens from LaunchActivity, printing each screen's visible texts before following
 * the activity it starts next.
 */
package com.zalrimex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrimex.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/**
 * The program's start (README): the shop server from stubs/, then the app through its Application and
 * launcher, printing the texts that each screen it reaches shows. Run only on demand: -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// Uses the port system property, or 0 when it isn't set.
		ShopServer server = ShopServer.start(Integer.getInteger("port", 0));
		// The app reads the server address from this property.
		System.setProperty("shop.server", server.url());
		System.out.println("shop server at " + server.url());
		// The first launch of a version shows the guide; the app is then started again, as a later launch.
		for (int launch = 1; launch <= 2; launch++) {
			System.out.println("-- launch " + launch);
			Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
			// Follows at most 10 screens per launch, so a pair of screens that keep starting each
			// other can't loop forever.
			for (int count = 0; screen != null && count < 10; count++) {
				// Waits before printing, so texts filled in by callbacks are already in place.
				Intent next = waitForNext(screen);
				print(screen);
				// The chain ends when nothing was started within the wait or the intent names no
				// component.
				if (next == null || next.getComponent() == null) {
					break;
				}
				@SuppressWarnings("unchecked")
				Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
				// Builds the next screen from the same intent, so it receives its extras.
				screen = Robolectric.buildActivity(type, next).setup().get();
			}
		}
		server.stop();
	}

	/**
	 * Polls every 20 ms for up to 8 seconds and returns null when nothing was started.
	 */
	private static Intent waitForNext(Activity screen) throws InterruptedException {
		long end = System.currentTimeMillis() + 8000;
		Intent next;
		do {
			Thread.sleep(20);
			// Runs all work queued on the main looper, so posted callbacks get their turn between
			// polls.
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(screen).getNextStartedActivity();
		} while (next == null && System.currentTimeMillis() < end);
		return next;
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getName());
		// A measure and layout pass at a fixed 1080 by 1920 gives the views a size before the
		// walk.
		View decor = screen.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
		print(decor);
	}

	private static void print(View view) {
		// isShown is false when the view or any ancestor is not visible, so a hidden subtree is
		// skipped whole.
		if (!view.isShown()) {
			return;
		}
		// Buttons and edit fields are TextViews too, so their non-empty texts are printed as well.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
