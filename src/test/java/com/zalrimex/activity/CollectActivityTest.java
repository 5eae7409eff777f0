/*
 * Covers the favourites screen and its often-bought tab against the seed member's data on the
 * server. Favourites go into the member's favorites map, keyed by product id. The often-bought
 * list is reached through its fragment, whose private productList is read by reflection. One test
 * reroutes the often-bought endpoint to fail and pulls up twice, to check that the failed page is
 * asked for again and not skipped.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import shopserver.Shop;

public class CollectActivityTest extends AccountTestBase {

	@Test
	public void wishListShowsTheFavouritesAndALongPressRemovesOne() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		// Each entry maps a product id to a favourite id; 101 comes first, so the long press on
		// position 0 removes it.
		m.favorites.put("101", "501");
		m.favorites.put("103", "502");
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		assertTrue(waitFor(() -> a.list != null && a.list.size() == 2));
		ListView lv = a.collectListView;
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(waitFor(() -> a.list.size() == 1));
		assertFalse(m.favorites.containsKey("101"));
		assertEquals("103", a.list.get(0).getProduct_id());
	}

	@Test
	public void oftenBoughtTabListsWhatTheMemberOrdered() throws Exception {
		loggedIn(seedMember());
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		a.findViewById(R.id.rb_offen_buy).performClick();
		assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fl_collect) instanceof com.zalrimex.fragment.FragmentOftenBuy));
		com.zalrimex.fragment.FragmentOftenBuy f = (com.zalrimex.fragment.FragmentOftenBuy) a.getSupportFragmentManager().findFragmentById(R.id.fl_collect);
		// productList is private to the fragment, so its size is read by reflection while waiting.
		java.lang.reflect.Field products = f.getClass().getDeclaredField("productList");
		products.setAccessible(true);
		assertTrue(waitFor(() -> {
			try {
				return ((java.util.List<?>) products.get(f)).size() == 7;
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}));
	}

	@Test
	public void aFailedFurtherPageOfOftenBoughtIsAskedForAgain() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		Map<String, Integer> lines = new LinkedHashMap<>();
		// Three copies of product 101 under new ids go into one more order with status 4, raising
		// the often-bought products to ten.
		for (String id : new String[] {"901", "902", "903"}) {
			JsonObject p = server.shop.products.get("101").deepCopy();
			p.addProperty("product_id", id);
			server.shop.products.put(id, p);
			lines.put(id, 1);
		}
		server.shop.addOrder(m, "4", lines);
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		a.findViewById(R.id.rb_offen_buy).performClick();
		assertTrue(waitFor(() -> a.findViewById(R.id.lv_often_buy) != null));
		PullToRefreshListView pull = a.findViewById(R.id.lv_often_buy);
		ListView rows = pull.getRefreshableView();
		assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 5)); // ten products, two a row

		List<String> pages = new CopyOnWriteArrayList<>();
		// From here on, every page request is recorded and then fails on the server.
		server.route("/AlwaysBuyProduct/getList/", r -> {
			pages.add(r.p("page"));
			throw new IllegalStateException("down");
		});
		// Each round lays the list out tall enough to reach its end, drags up on it and waits for
		// the request. It then idles half a second so the failure is handled before the next
		// round.
		for (int tries = 1; tries <= 2; tries++) {
			rows.measure(0, 0);
			rows.layout(0, 0, 1080, 20000); // every row in sight, so the list is at its end
			long t = SystemClock.uptimeMillis();
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 0, 0));
			int asked = tries;
			assertTrue(waitFor(() -> pages.size() == asked));
			long answered = System.currentTimeMillis() + 500;
			waitFor(() -> System.currentTimeMillis() > answered);
		}
		// Both requests asked for page 2: the failure did not move the page on, and no rows were
		// added.
		assertEquals(Arrays.asList("2", "2"), pages);
		assertEquals(5, rows.getAdapter().getCount());
	}

	@Test
	public void anEmptyWishListShowsTheBlankPageAndGoesShopping() throws Exception {
		loggedIn(seedMember());
		CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
		assertTrue(waitFor(() -> a.list != null));
		assertEquals(View.VISIBLE, a.blankPage.getVisibility());
		a.blankPage.findViewById(R.id.btn_blank_page_go_shopping).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}
}
