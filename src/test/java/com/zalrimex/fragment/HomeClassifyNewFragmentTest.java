/*
 * Opens the main screen, switches to the category tab, and checks how the category list loads. It
 * may load from the server, from a cache in the config preferences under a per-city key, or not at
 * all, in which case a refresh layout shows instead. Failures are simulated by routes that throw,
 * and one test wraps the real route so the endpoint fails first and then works.
 */
package com.zalrimex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.page.productList.productList.ActivityProductList;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeClassifyNewFragmentTest extends ShopTestBase {

	/** The category tab's view, after a tap on the tab. */
	private View openTab() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.home_main_classify).performClick();
		// A one-element array lets the lambda store the view it finds, since local variables used
		// in a lambda must be effectively final.
		View[] tab = new View[1];
		assertTrue(waitFor(() -> (tab[0] = main.findViewById(R.id.lv_classify)) != null));
		// Returns the list's parent so callers can also find siblings such as the refresh layout.
		return (View) tab[0].getParent();
	}

	private static String cacheKey() {
		// The key depends on the current city, so the test reads the same key the tab wrote.
		return "classifyjson_" + LocationManager2.getInstance().getCityId();
	}

	@Test
	public void tabListsCategoriesCachesThemAndOpensTheProductList() throws Exception {
		View tab = openTab();
		MainActivity main = (MainActivity) tab.getContext();
		ListView list = tab.findViewById(R.id.lv_classify);
		// 1001 and 1002 are square tiles (one grid row), 1003 a full-width row
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
		assertTrue(main.getSharedPreferences("config", 0).getString(cacheKey(), "").contains("肉禽蛋"));
		// Clears earlier starts so the next started activity is the one from the tile tap.
		shadowOf(main).clearNextStartedActivities();
		// The second tile of row 0 is category 1002.
		list.getAdapter().getView(0, null, list).findViewById(R.id.iv_classify2).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityProductList.class.getName(), next.getComponent().getClassName());
		assertEquals("1002", next.getStringExtra("cid"));
	}

	@Test
	public void failedLoadShowsTheCachedListOrElseTheRefreshLayout() throws Exception {
		server.route("/Category/getCatList", r -> {
			throw new IllegalStateException("down");
		});
		View tab = openTab();
		View refresh = tab.findViewById(R.id.ll_refresh);
		assertTrue(waitFor(() -> refresh.getVisibility() == View.VISIBLE));
		assertEquals(View.GONE, tab.findViewById(R.id.lv_classify).getVisibility());

		// A synchronous commit before a fresh MainActivity opens makes this single cached category
		// the fallback when loading fails again.
		tab.getContext().getSharedPreferences("config", 0).edit().putString(cacheKey(),
				"{\"data\":[{\"category_id\":\"7\",\"name\":\"缓存\",\"is_square\":0}]}").commit();
		ListView list = openTab().findViewById(R.id.lv_classify);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void refreshTapLoadsTheCategoriesAgain() throws Exception {
		// Reflection pulls the real handler out of the server's private routes map, so the wrapper
		// can call it once the outage ends.
		java.lang.reflect.Field routes = shopserver.ShopServer.class.getDeclaredField("routes");
		routes.setAccessible(true);
		shopserver.ShopServer.Api real = ((java.util.Map<String, shopserver.ShopServer.Api>) routes.get(server)).get("/Category/getCatList");
		// The flag sits in an array so the route lambda sees the change made later in the test.
		boolean[] down = {true};
		server.route("/Category/getCatList", r -> {
			if (down[0]) {
				throw new IllegalStateException("down");
			}
			return real.handle(r);
		});
		View tab = openTab();
		View refresh = tab.findViewById(R.id.ll_refresh);
		assertTrue(waitFor(() -> refresh.getVisibility() == View.VISIBLE));
		down[0] = false;
		// The same tab reloads on this tap and now gets the two rows.
		refresh.performClick();
		ListView list = tab.findViewById(R.id.lv_classify);
		assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
	}
}
