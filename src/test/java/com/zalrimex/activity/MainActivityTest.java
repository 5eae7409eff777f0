/*
 * Tests the main screen's start-up and home tab against the test shop server. Each test starts
 * logged out, with the home adapter and item binder singletons cleared so no feed survives from an
 * earlier test. The cases are an anonymous start, a stored login token that is swapped for a new
 * one, a token the server rejects, a forced-update dialog, opening straight on the cart tab, the
 * home feed served from its cached copy, and the site's pop-up. The helpers flatten a list's rows
 * into text and find the dialog that has the two buttons.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.homehome.HomeAdapter;
import com.zalrimex.page.homehome.HomeHomeItemBinder;
import com.zalrimex.page.shopping_cart.FragmentHomeShoppingcart;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import shopserver.Shop;

public class MainActivityTest extends ShopTestBase {

	/**
	 * Runs before each test, so every MainActivity starts logged out and not on a first launch.
	 */
	@Before
	public void loggedOutWithANewHomeAdapter() throws Exception {
		AppGlobals.isFirstLaunch = false;
		AppGlobals.memberId = "";
		// Both classes keep a static field named instance. Setting it to null through reflection
		// makes the next start build new objects rather than reuse a feed from an earlier test in
		// the same JVM.
		for (Class<?> single : new Class<?>[] {HomeAdapter.class, HomeHomeItemBinder.class}) {
			Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/**
	 * Walks the view tree depth first and joins the text of each TextView with a '|' after it.
	 * Containment checks on the result therefore match across rows.
	 */
	private static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** Texts of the home feed's rows. */
	private static String feed(MainActivity main) {
		return rows(main.findViewById(R.id.lv_shouye));
	}

	/**
	 * Builds every row fresh through the adapter, whether or not it is on screen. A null list or a
	 * missing adapter gives an empty string, so a waitFor on it keeps polling instead of throwing.
	 */
	private static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			sb.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return sb.toString();
	}

	/**
	 * Only a showing dialog that has a leftButton counts. This skips pop-ups and dialogs that are
	 * already dismissed. Returns null when there is none.
	 */
	private static Dialog buttonDialog() {
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.leftButton) != null) {
				return d;
			}
		}
		return null;
	}

	@Test
	public void startGetsAnAnonymousSessionAndShowsTheHomeFeed() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> feed(main).contains("绿奇异果")));
		assertTrue(feed(main).contains("水果"));
		// The session the app now holds has no member attached on the server, so the start stayed
		// anonymous.
		assertNull(server.shop.sessions.get(AppGlobals.sessionId).member);
		assertFalse(AppGlobals.isFirstLaunch);
	}

	@Test
	public void aColdStartWithAStoredTokenLogsTheMemberInAndKeepsTheirSession() throws Exception {
		Shop.Member member = server.shop.members.get("10001");
		member.cart.put("101", new Shop.Line(2));
		server.shop.tokens.put("stored-token", member);
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_token", "stored-token").commit();
		// The stored token is the only login state. The session has to be created during start-up.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // no session yet, as at every start
		assertTrue(waitFor(() -> "10001".equals(AppGlobals.memberId)));
		assertTrue(AppGlobals.isFirstLaunch);
		// The test expects this global to hold the member's name from the login reply.
		assertEquals("测试用户", AppGlobals.authToken);
		// A successful token login stores a different token, and the server maps that new token to
		// the same member.
		String newToken = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("login_token", "");
		assertNotEquals("stored-token", newToken);
		assertEquals(member, server.shop.tokens.get(newToken));
		// the anonymous session that the first cart request asked for has come back too
		assertTrue(waitFor(() -> server.shop.sessions.values().stream().anyMatch(x -> x.member == null)));
		// A condition that never holds makes waitFor run to its timeout. This lets every pending
		// reply land before the test checks which session the app kept.
		waitFor(() -> false);
		assertEquals(member, server.shop.sessions.get(AppGlobals.sessionId).member);
		main.findViewById(R.id.home_main_shoppingcart).performClick();
		// The cart tab shows the line seeded on the member's cart, so the app's session now
		// belongs to the member.
		assertTrue(waitFor(() -> rows(FragmentHomeShoppingcart.listView).contains("绿奇异果")));
		main.findViewById(R.id.home_main_mychunbo).performClick();
		// The test expects "7" in tv_total6 once the member's tab has loaded. It polls because the
		// view only exists after that tab is built.
		assertTrue(waitFor(() -> main.findViewById(R.id.tv_total6) != null && ((TextView) main.findViewById(R.id.tv_total6)).getText().toString().equals("7")));
	}

	@Test
	public void aBadTokenFallsBackToAnAnonymousSession() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_token", "unknown").commit();
		// A session is already set before start-up, and the token in preferences is unknown to the
		// server.
		AppGlobals.sessionId = server.shop.newSession().id;
		Robolectric.buildActivity(MainActivity.class).setup();
		// The test waits for session_id to be written to preferences. It then expects that stored
		// id to be the app's global session, to have no member, and the member id to stay empty.
		assertTrue(waitFor(() -> RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).contains("session_id")));
		String session = RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).getString("session_id", "");
		assertEquals(session, AppGlobals.sessionId);
		assertNull(server.shop.sessions.get(session).member);
		assertFalse(AppGlobals.isFirstLaunch);
		assertEquals("", AppGlobals.memberId);
	}

	@Test
	public void aForcedUpdateOffersOnlyUpgradeOrExit() throws Exception {
		// Raising both the minimum and the latest version in the seed to 9.0 makes the start-up
		// check show the forced-update dialog.
		server.shop.seed.getAsJsonObject("app").addProperty("min_version", "9.0");
		server.shop.seed.getAsJsonObject("app").addProperty("latest_version", "9.0");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> buttonDialog() != null));
		Dialog dialog = buttonDialog();
		assertEquals("当前版本过低，请升级后使用", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
		TextView exit = dialog.findViewById(R.id.leftButton), upgrade = dialog.findViewById(R.id.rightButton);
		assertEquals("退出", exit.getText().toString());
		assertEquals("升级", upgrade.getText().toString());
		// Back does not dismiss the dialog. The only ways out are its two buttons.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		// Upgrade opens an ACTION_VIEW Intent at the seed's download link. Exit then finishes the
		// activity.
		upgrade.performClick();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.shop.example/app/shop.apk", browser.getDataString());
		exit.performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void theCartFlagOpensTheCartTabWithItsBadgeAndBackTwiceLeaves() throws Exception {
		// The kept session's cart holds 120 of product 101, and its id is stored so start-up
		// reuses that session.
		server.shop.session("kept-session").cart().put("101", new Shop.Line(120));
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("session_id", "kept-session").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("flag", "cart")).setup().get();
		assertTrue(main.cartFragment.isAdded());
		TextView badge = main.findViewById(R.id.tv_number);
		// 120 is above 99, so the badge shows "99+" rather than the count.
		assertTrue(waitFor(() -> "99+".equals(badge.getText().toString())));
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The first back press does not finish the activity. The second finishes it.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}

	@Test
	public void reselectingHomeOnTheSameSiteShowsTheCopyItsEtagKeeps() throws Exception {
		// With no pop on site 1, no dialog is left over to cover the feed.
		server.shop.site("1").remove("pop");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Start-up loads the home twice (on resume and after the login attempt): wait until the second has been shown.
		assertTrue(waitFor(() -> main.getSharedPreferences("user", 0).contains("session_id") && feed(main).contains("绿奇异果")
				&& ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
		SharedPreferences config = main.getSharedPreferences("config", 0);
		// Rewrites the cached home JSON for site 1. If the feed shows the rewritten name after
		// home is reselected, it came from that cache entry and not from a fresh server body.
		config.edit().putString("homejson_1", config.getString("homejson_1", "").replace("绿奇异果", "缓存的奇异果")).commit();
		main.findViewById(R.id.home_main_home).performClick();
		assertTrue(waitFor(() -> feed(main).contains("缓存的奇异果")));
	}

	@Test
	public void theSitesPopUpShowsItsImageAndATapClosesIt() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> main.activeDialog != null));
		Dialog pop = main.activeDialog;
		View image = ((ViewGroup) pop.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(image instanceof ImageView);
		// Showing the dialog again gives the click something to close, even if the second home
		// load already dismissed it.
		pop.show(); // the home's second load may have closed it already
		image.performClick();
		assertFalse(pop.isShowing());
	}
}
