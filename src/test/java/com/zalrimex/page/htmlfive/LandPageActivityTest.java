/*
 * Robolectric tests of LandPageActivity as it is reached from MainActivity at start-up.
 * openLandingPageAtLogin sets a landurl on the server, saves a login token for member 10001 and a
 * fresh session, builds MainActivity, and polls its started screens until one targets
 * LandPageActivity. That intent is then used to build the landing page itself. The tests check the
 * signed URL loaded into the WebView, that the server records the campaign as seen, and how the
 * page handles links and closing.
 */
package com.zalrimex.page.htmlfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

public class LandPageActivityTest extends ShopTestBase {
	private static final String LAND = "http://shop.example/campaign/spring?id=3";

	private LandPageActivity openLandingPageAtLogin() throws Exception {
		// isFirstLaunch and memberId are reset first, so no login left over from an earlier test
		// counts.
		AppGlobals.isFirstLaunch = false;
		AppGlobals.memberId = "";
		server.shop.seed.getAsJsonObject("app").addProperty("landurl", LAND);
		// The stored token maps to member 10001, so the start-up login resolves to that member,
		// whose id later appears in the signed URL.
		server.shop.tokens.put("stored-token", server.shop.members.get("10001"));
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_token", "stored-token").commit();
		// sessionId is set to a new server session before MainActivity is built.
		AppGlobals.sessionId = server.shop.newSession().id;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent[] land = new Intent[1];
		assertTrue(waitFor(() -> {
			// Each pass drains started intents until the landing page is found or the queue is
			// empty, and discards the other screens. waitFor repeats the pass until land[0] is
			// set.
			for (Intent i = shadowOf(main).getNextStartedActivity(); i != null && land[0] == null; i = shadowOf(main).getNextStartedActivity()) {
				if (i.getComponent() != null && LandPageActivity.class.getName().equals(i.getComponent().getClassName())) {
					land[0] = i;
				}
			}
			return land[0] != null;
		}));
		// The landing URL reaches the screen unchanged in the url extra; the signing happens
		// inside LandPageActivity.
		assertEquals(LAND, land[0].getStringExtra("url"));
		// Built from the captured intent, because Robolectric only records started activities and
		// does not create them.
		return Robolectric.buildActivity(LandPageActivity.class, land[0]).setup().get();
	}

	@Test
	public void aCampaignAtLoginOpensTheSignedLandingPageOnce() throws Exception {
		LandPageActivity page = openLandingPageAtLogin();
		String loaded = shadowOf((WebView) page.findViewById(R.id.wv_h5)).getLastLoadedUrl();
		// The landing URL already has a query, so the parameters are appended with &: useragent,
		// source_id, member_id 10001, then sign.
		assertTrue(loaded, loaded.startsWith(LAND + "&useragent=mobile&source_id=1&member_id=10001&sign="));
		// A logged-in member is identified by member_id alone; no session_id parameter is added.
		assertFalse(loaded.contains("session_id"));
		// The server stored the landing URL under land_seen for this member.
		assertEquals(LAND, Shop.str(server.shop.members.get("10001").data, "land_seen"));
	}

	@Test
	public void aProductLinkOpensTheProductAndTheCrossCloses() throws Exception {
		LandPageActivity page = openLandingPageAtLogin();
		WebView web = page.findViewById(R.id.wv_h5);
		// The client takes over a relative /product/ link (it returns true) and opens the product
		// screen with the id that follows the prefix.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "/product/1002"));
		Intent product = shadowOf(page).getNextStartedActivity();
		assertEquals(SingleCommodityActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("1002", product.getStringExtra("product_id"));
		// Tapping the iv_exit cross finishes the landing page.
		page.findViewById(R.id.iv_exit).performClick();
		assertTrue(page.isFinishing());
	}
}
