/*
 * Tests the out-of-stock notice that checkout opens. The cart is filled and its total is checked
 * while stock is still enough. Then the stock of two products is cut on the server, so that
 * checkout finds one line short and one sold out. The notice is built separately, laid out, and
 * its visible texts are collected. The test checks what it lists, that the sold-out line leaves
 * the member's cart, and that the close button finishes it.
 */
package com.zalrimex.activity;

import static com.zalrimex.page.shopping_cart.FragmentHomeShoppingcartTest.login;
import static com.zalrimex.page.shopping_cart.FragmentHomeShoppingcartTest.nextScreen;
import static com.zalrimex.page.shopping_cart.FragmentHomeShoppingcartTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Shop;

/** The out-of-stock notice that checkout from the cart opens. */
public class OrderErronActivityTest extends ShopTestBase {

	/**
	 * Runs after the test, so the login done through login(...) leaves isFirstLaunch false for the
	 * next test.
	 */
	@After
	public void logout() {
		AppGlobals.isFirstLaunch = false;
	}

	/**
	 * Collects non-empty texts of visible TextViews. It only descends into visible ViewGroups, so
	 * text inside a hidden group is skipped even if its own view is visible.
	 */
	private static void collect(View v, List<String> out) {
		if (v.getVisibility() == View.VISIBLE && v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	@Test
	public void checkoutWithLinesShortOfStockListsThemAndDropsTheSoldOutOnes() throws Exception {
		Map<String, Shop.Line> lines = login(server.shop, "106", 5, "101", 3, "104", 1);
		MainActivity main = startMain();
		main.findViewById(R.id.home_main_shoppingcart).performClick();
		// The total has to read 419.60 before checkout, which shows the cart has loaded all three
		// lines.
		assertTrue(waitFor(() -> main.cartFragment != null && main.cartFragment.getView() != null
				&& "419.60".equals(((TextView) main.findViewById(R.id.tv_allprice_fragment_shoppingcart)).getText().toString())));
		// Stock of 106 drops to 2 against the 5 in the cart, and stock of 101 drops to 0.
		server.shop.products.get("106").getAsJsonObject("stock").addProperty("1", 2);
		server.shop.products.get("101").getAsJsonObject("stock").addProperty("1", 0);
		main.findViewById(R.id.bt_pay_fragment_shoppingcart).performClick();
		assertEquals(OrderErronActivity.class.getName(), nextScreen(main));

		// The Intent carries no extras, so the notice gets the lines it lists from somewhere other
		// than this Intent.
		OrderErronActivity notice = Robolectric.buildActivity(OrderErronActivity.class,
				new Intent(main, OrderErronActivity.class)).setup().get();
		ListView list = (ListView) notice.findViewById(R.id.lv_order_erron_list);
		// Measuring, then laying out at 1080 by 5000, makes the ListView create its rows, so
		// collect can see them.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 5000);
		List<String> texts = new ArrayList<>();
		collect(list, texts);
		// The notice lists 五花肉 with 5 bought and 2 left, lists 绿奇异果 as sold out, and leaves out
		// 菠菜.
		assertTrue(texts.toString(), texts.containsAll(List.of("以下商品库存不足", "五花肉", "您购买了5件，库存仅剩2件", "绿奇异果", "售罄")));
		assertFalse(texts.toString(), texts.contains("菠菜"));
		// Only the sold-out 101 line is removed from the cart. 106 and 104 stay.
		assertTrue(waitFor(() -> !lines.containsKey("101")));
		assertTrue(lines.containsKey("106") && lines.containsKey("104"));
		notice.findViewById(R.id.tv_order_erron_close).performClick();
		assertTrue(notice.isFinishing());
	}
}
