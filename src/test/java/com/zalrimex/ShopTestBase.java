package com.zalrimex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zalrimex.cache.AppGlobals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** Tests of the app's jobs: the shop server in-process on a free port, the app's setting pointing at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
	protected ShopServer server;
	private String setting;

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(0);
		setting = System.setProperty("shop.server", server.url());
		AppGlobals.sessionId = "null";
	}

	@After
	public void stopServer() {
		server.stop();
		if (setting == null) {
			System.clearProperty("shop.server");
		} else {
			System.setProperty("shop.server", setting);
		}
	}

	/** Runs the main looper until done holds (answers arrive on it), at most ten seconds. */
	protected static boolean waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** The next screen that the given one starts, waiting for it. */
	protected static Intent nextStarted(Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}
}
