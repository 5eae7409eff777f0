/*
 * Exercises the event buffer and the error reporter against the test server, whose reports
 * collection the tests search by substring. Before each test the three static fields of BigData
 * are cleared by reflection, so the singleton and its lists are built again. The first-launch flag
 * is also turned off.
 */
package com.zalrimex.util;

import static org.junit.Assert.assertTrue;

import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.cache.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

public class BigDataTest extends ShopTestBase {

	@Before
	public void freshBigData() throws Exception {
		for (String name : new String[] {"bigDataManager", "list", "listCache"}) {
			Field f = BigData.class.getDeclaredField(name);
			f.setAccessible(true);
			// In set(null, null) the first null is the instance argument, which is ignored for
			// static fields.
			f.set(null, null);
		}
		AppGlobals.isFirstLaunch = false;
	}

	private boolean reported(String part) {
		synchronized (server.shop.reports) {
			return server.shop.reports.stream().anyMatch(r -> r.contains(part));
		}
	}

	@Test
	public void leavingTheMainScreenSendsTheBufferedEventsAndItsAnswer() throws Exception {
		BigData.getInstance().addData("campaign_page", "3", BigData.ACT_ENTER, "1=42");
		// The event is only buffered by addData; destroying the main screen is what sends it.
		Robolectric.buildActivity(MainActivity.class).setup().destroy();
		assertTrue(waitFor(() -> reported("\"now\":\"campaign_page\"")));
		assertTrue(reported("\"location\":\"3\"") && reported("\"action\":\"1\""));
		assertTrue(waitFor(() -> reported("exception=1") && reported("/Stats2/getStats")));
	}

	@Test
	public void errorReportsReachBothLogSinks() throws Exception {
		ErrorLog.getInstance().sendMessage("http://shop.example/Invite/code", "{broken", new IllegalStateException(), "invite detail", RuntimeEnvironment.getApplication());
		ErrorLog.getInstance().sendMesage("getInviteCode", "200", "timeout");
		assertTrue(waitFor(() -> reported("errormsg=invite detail") && reported("\"info\":\"timeout\"")));
		assertTrue(reported("api=http://shop.example/Invite/code"));
	}
}
