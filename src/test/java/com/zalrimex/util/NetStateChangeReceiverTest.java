/*
 * Broadcasts a connectivity change and checks when the receiver asks the test server for a
 * session: only while AppGlobals.sessionId holds the text "null" and a network is active.
 * Comparing the server's session count before and after shows that no request went out in the
 * other cases.
 */
package com.zalrimex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalrimex.ShopTestBase;
import com.zalrimex.cache.AppGlobals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NetStateChangeReceiverTest extends ShopTestBase {

	private static void networkChanged() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Gives a request that should not be sent half a second to arrive. */
	private static void settle() throws InterruptedException {
		// 25 rounds of 20 ms give about half a second, draining the main looper each round so any
		// posted reply has run.
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(android.os.Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aNetworkWithoutSessionFetchesAnAnonymousOne() throws Exception {
		networkChanged();
		assertTrue(waitFor(() -> !"null".equals(AppGlobals.sessionId)));
		assertNotNull(server.shop.sessions.get(AppGlobals.sessionId));
	}

	@Test
	public void aKeptSessionOrNoNetworkFetchesNone() throws Exception {
		// The +1 counts the session newSession creates next, so equal sizes later mean the
		// receiver created none.
		int sessions = server.shop.sessions.size() + 1;
		String kept = server.shop.newSession().id;
		AppGlobals.sessionId = kept;
		networkChanged();
		settle();
		assertEquals(kept, AppGlobals.sessionId);
		assertEquals(sessions, server.shop.sessions.size());
		AppGlobals.sessionId = "null";
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		networkChanged();
		settle();
		assertEquals("null", AppGlobals.sessionId);
		assertEquals(sessions, server.shop.sessions.size());
	}
}
