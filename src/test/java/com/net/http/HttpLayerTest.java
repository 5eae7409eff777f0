/*
 * Starts MainActivity under Robolectric against the test server and checks, by waiting for views
 * and server state, that its requests go out and their answers or failures reach the screen.
 */
package com.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A screen's own request goes through the HTTP layer and the setting to a server on this machine. */
public class HttpLayerTest extends ShopTestBase {

	@Test
	public void theMainScreenGetsItsSessionFromTheServerTheSettingNames() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The app's session id must appear in the server's session map; it is also the failure
		// message, so a failing run shows the id.
		assertTrue(AppGlobals.sessionId, waitFor(() -> server.shop.sessions.containsKey(AppGlobals.sessionId)));
		View refresh = main.findViewById(R.id.ll_refresh);
		// The refresh panel hides once the answer arrives, and the main list is shown instead.
		assertTrue(waitFor(() -> refresh.getVisibility() == View.GONE));
		assertEquals(View.VISIBLE, main.findViewById(R.id.lv_shouye).getVisibility());
	}

	@Test
	public void requestsCarryTheChannelThatTheLaunchReadFromThePackage() throws Exception {
		AppGlobals.channelName = "huawei";
		String[] channel = new String[1];
		// Replaces the session route to capture the channel header; the reply still gives flag 1
		// and a real server session, so the launch proceeds normally.
		server.route("/Member/AnonymityGetSession", r -> {
			channel[0] = r.header("channel");
			JsonObject o = new JsonObject();
			o.addProperty("flag", "1");
			o.addProperty("session_id", server.shop.newSession().id);
			return o;
		});
		Robolectric.buildActivity(MainActivity.class).setup();
		// Waits for the request itself, since it is sent off the test thread.
		assertTrue(waitFor(() -> channel[0] != null));
		assertEquals("huawei", channel[0]);
	}

	@Test
	public void anUnreachableServerReachesTheFailureCallback() throws Exception {
		// Points the app at port 1 on loopback, which the test expects to refuse connections.
		System.setProperty("shop.server", "http://127.0.0.1:1");
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View refresh = main.findViewById(R.id.ll_refresh);
		// With no answer, the refresh panel stays visible and the list stays hidden.
		assertTrue(waitFor(() -> refresh.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, main.findViewById(R.id.lv_shouye).getVisibility());
		// The session id ends up as the four-letter string "null", not a Java null.
		assertEquals("null", AppGlobals.sessionId);
	}
}
