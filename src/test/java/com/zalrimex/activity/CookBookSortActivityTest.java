/*
 * Checks the cookbook list of one category and its favourite toggle against the test shop, which
 * keeps a member's favourites as a cookbook_favorites JSON array in the member data. Each test
 * opens the screen through open, which waits until the list adapter holds the expected number of
 * rows. Rows are then built with row, and their wish icon is read back as a resource id with icon.
 * The tests write to the shop's favourites directly through favorites, so assertions compare what
 * the screen shows with what the shop stored.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_new.ActivityLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.Shop;

public class CookBookSortActivityTest extends AccountTestBase {
	/**
	 * Kept so a test can drive the lifecycle later, as the login test does with pause and resume.
	 */
	private ActivityController<CookBookSortActivity> controller;

	/** The screen as the discover tab opens it for a category, once its first page is shown. */
	private CookBookSortActivity open(String classId, int rows) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookBookSortActivity.class).putExtra("class_id", classId);
		controller = Robolectric.buildActivity(CookBookSortActivity.class, intent).setup();
		CookBookSortActivity a = controller.get();
		assertTrue(waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getCount() == rows));
		return a;
	}

	private static ListView list(CookBookSortActivity a) {
		return a.refreshListView.getRefreshableView();
	}

	private static View row(CookBookSortActivity a, int position) {
		return list(a).getAdapter().getView(position, null, list(a));
	}

	private static int icon(View row) {
		// Returns the resource id the ImageView's drawable was created from, so wish_n and wish_y
		// can be told apart without comparing bitmaps.
		return shadowOf(((ImageView) row.findViewById(R.id.iv_wish)).getDrawable()).getCreatedFromResId();
	}

	private JsonArray favorites(Shop.Member m) {
		// Creates the array on first use, so a member with no favourites reads as size 0 instead
		// of failing on a missing key.
		if (!m.data.has("cookbook_favorites")) {
			m.data.add("cookbook_favorites", new JsonArray());
		}
		return m.data.getAsJsonArray("cookbook_favorites");
	}

	@Test
	public void listsTheCookbooksOfTheCategoryAndCollectsAndDropsOne() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		CookBookSortActivity a = open("31", 6);
		assertEquals("家常菜", text(a, R.id.tv_order_header_xiangqing));
		View first = row(a, 0);
		assertEquals("番茄炒蛋", ((TextView) first.findViewById(R.id.tv_display)).getText());
		assertEquals(R.drawable.wish_n, icon(first));

		first.findViewById(R.id.iv_wish).performClick();
		assertTrue(toastSays("添加收藏成功"));
		assertEquals(R.drawable.wish_y, icon(first));
		// Cookbook 501 is the first row, and collecting it adds its id as a string to the member's
		// array.
		assertTrue(favorites(m).toString().contains("\"501\""));

		// A new row is built from the adapter to check that the collected state was written into
		// the list data, not only into the clicked view.
		View again = row(a, 0);
		assertEquals(R.drawable.wish_y, icon(again));
		again.findViewById(R.id.iv_wish).performClick();
		assertTrue(toastSays("移除收藏成功"));
		assertEquals(R.drawable.wish_n, icon(again));
		assertEquals(0, favorites(m).size());
	}

	@Test
	public void collectingAnAlreadyCollectedCookbookIsRefused() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		CookBookSortActivity a = open("31", 6);
		// Added on the shop side after the list loaded, so the screen still shows row 0 as not
		// collected while the shop already holds 501.
		favorites(m).add("501");
		View first = row(a, 0);
		first.findViewById(R.id.iv_wish).performClick();
		// A refusal changes nothing visible, so the test waits a fixed 1.5 seconds; the result of
		// waitFor is ignored because its condition only turns true when time runs out.
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
		assertFalse(toast().contains("添加收藏成功"));
		assertEquals(R.drawable.wish_n, icon(first));
		assertEquals(1, favorites(m).size());
	}

	@Test
	public void collectingNeedsAMemberAndTheListIsReadAgainAfterLogin() throws Exception {
		CookBookSortActivity a = open("31", 6);
		row(a, 1).findViewById(R.id.iv_wish).performClick();
		assertEquals(ActivityLogin.class.getName(), nextStarted(a).getComponent().getClassName());
		// Without a login, no member gains a favourites array from the click.
		assertTrue(server.shop.members.values().stream().noneMatch(m -> m.data.has("cookbook_favorites")));

		favorites(loggedIn(seedMember())).add("502");
		// Pausing and resuming makes the screen read the list again, now for a logged-in member
		// whose favourites hold 502, the cookbook in row 1.
		controller.pause().resume();
		assertTrue(waitFor(() -> "1".equals(a.cookBookList.get(1).getIscollect())));
		assertEquals(R.drawable.wish_y, icon(row(a, 1)));
	}
}
