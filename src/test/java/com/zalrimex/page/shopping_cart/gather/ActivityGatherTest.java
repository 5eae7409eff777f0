/*
 * Opens the add-on page through the cart tab's gather button, using the cart test's static login
 * and navigation helpers. It checks the free-shipping gap, the price-band filter, adding an offer
 * to the cart, and the error toast when the server route fails. After the button's start is
 * confirmed, the page is rebuilt from a fresh intent, because Robolectric only records started
 * activities.
 */
package com.zalrimex.page.shopping_cart.gather;

import static com.zalrimex.page.shopping_cart.FragmentHomeShoppingcartTest.login;
import static com.zalrimex.page.shopping_cart.FragmentHomeShoppingcartTest.nextScreen;
import static com.zalrimex.page.shopping_cart.FragmentHomeShoppingcartTest.startMain;
import static com.zalrimex.page.shopping_cart.FragmentHomeShoppingcartTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Shop;

/** The add-on (凑单) page that the cart's gather button opens. */
public class ActivityGatherTest extends ShopTestBase {

	/**
	 * Resets the launch flag that login and startMain rely on, so the next test's wait starts from
	 * false.
	 */
	@After
	public void logout() {
		AppGlobals.isFirstLaunch = false;
	}

	/** The gather page as the cart's gather button opens it. */
	private ActivityGather openFromCart() throws Exception {
		MainActivity main = startMain();
		main.findViewById(R.id.home_main_shoppingcart).performClick();
		// Waits until the cart view exists and the gather button is visible before clicking it.
		assertTrue(waitFor(() -> main.cartFragment != null && main.cartFragment.getView() != null
				&& main.findViewById(R.id.bt_gather).getVisibility() == View.VISIBLE));
		main.findViewById(R.id.bt_gather).performClick();
		String next = nextScreen(main);
		assertEquals(ActivityGather.class.getName(), next);
		return Robolectric.buildActivity(ActivityGather.class, new Intent(main, ActivityGather.class)).setup().get();
	}

	private static List<String> texts(ViewGroup list) {
		// Laying out the list or grid creates its item views so that their texts can be read.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 5000);
		List<String> out = new ArrayList<>();
		collect(list, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		// Children of a hidden group are never visited, even if they are marked visible
		// themselves.
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	@Test
	public void gatherShowsTheGapOffersItsPriceBandAndAddsToTheCart() throws Exception {
		Map<String, Shop.Line> lines = login(server.shop, "101", 2);
		ActivityGather gather = openFromCart();
		TextView gap = (TextView) gather.findViewById(R.id.tv_free_shipping);
		ListView products = (ListView) gather.findViewById(R.id.lv_gather_product);
		// Two of 101 at 39.90 come to 79.80, which is 19.20 short of the 99.00 threshold.
		assertTrue(waitFor(() -> "还差19.20元免运费（运费10.00元）".equals(gap.getText().toString())));
		assertTrue(texts(products).toString(), texts(products).contains("散养土鸡蛋"));

		GridView bands = (GridView) gather.findViewById(R.id.gv_interval);
		// Called only to lay out the grid so that its first band cell exists.
		texts(bands);
		assertEquals("10元以下", ((TextView) bands.getChildAt(0).findViewById(R.id.tv_interval)).getText().toString());
		// Choosing the first band swaps the offers for that price range.
		bands.performItemClick(bands.getChildAt(0), 0, 0);
		assertTrue(waitFor(() -> texts(products).contains("有机菠菜") && !texts(products).contains("散养土鸡蛋")));

		products.getChildAt(0).findViewById(R.id.iv_cart0).performClick();
		// Adding 104 at 9.90 cuts the gap from 19.20 to 9.30.
		assertTrue(waitFor(() -> lines.containsKey("104") && "还差9.30元免运费（运费10.00元）".equals(gap.getText().toString())));
	}

	@Test
	public void aFailedHeaderShowsTheServerError() throws Exception {
		login(server.shop, "101", 2);
		// Every request to the add-on route now fails on the server side, and the page reports
		// that with its generic server-error toast.
		server.route("/Cart/getAddOnItem", r -> {
			throw new IllegalStateException("down");
		});
		openFromCart();
		assertTrue(waitFor(() -> "服务器异常，请稍后再试".equals(toast())));
	}
}
