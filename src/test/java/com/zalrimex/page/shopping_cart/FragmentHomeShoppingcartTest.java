/*
 * Tests the cart both as the main screen's fourth tab and as its own activity, against the shop
 * server. login fills member 10001's server cart and plants a login token so MainActivity signs in
 * by itself; startMain and openTab then wait for that sign-in and for the cart's adapter before a
 * test acts. The returned line map is the server's own, so tests set checked flags on it before
 * opening and read it afterwards to see what the screen changed. The gather page test reuses the
 * static helpers, and the After hook resets the global flags they touch.
 */
package com.zalrimex.page.shopping_cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.activity.MainActivity;
import com.zalrimex.activity.WriteOrderFormActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.location.LocationManager2;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import shopserver.Shop;

/** The cart as the fourth tab and as its own screen, against the shop server. */
public class FragmentHomeShoppingcartTest extends ShopTestBase {
	private MainActivity main;
	private FragmentHomeShoppingcart cart;

	/**
	 * Clears the static site override and login flags so that one test's state does not leak into
	 * the next.
	 */
	@After
	public void resetSite() {
		LocationManager2.getInstance().setOverrideSiteId("");
		AppGlobals.isFirstLaunch = false;
		AppGlobals.isLoggedIn = false;
	}

	/** Lets the main screen log the seed member in (its stored login token), with the given product id / quantity lines in the cart. */
	public static Map<String, Shop.Line> login(Shop shop, Object... lines) {
		Shop.Member m = shop.members.get("10001");
		m.cart.clear();
		// Arguments come in pairs of product id and quantity, for example ("101", 2, "105", 3)
		// gives two lines. A non-String id or non-Integer quantity fails the cast, and an odd
		// count fails on the missing quantity.
		for (int i = 0; i < lines.length; i += 2) {
			m.cart.put((String) lines[i], new Shop.Line((Integer) lines[i + 1]));
		}
		String token = Shop.newToken();
		shop.tokens.put(token, m);
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_token", token).commit();
		// Set to false here so that startMain's wait succeeds only once the main screen sets it
		// again.
		AppGlobals.isFirstLaunch = false;
		AppGlobals.sessionId = shop.newSession().id;
		return m.cart;
	}

	private Map<String, Shop.Line> login(Object... lines) {
		return login(server.shop, lines);
	}

	/** The main screen, once it has logged in. */
	public static MainActivity startMain() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> AppGlobals.isFirstLaunch));
		return main;
	}

	/** The cart tab of the main screen, clicked, once the cart's reply is shown. */
	private void openTab() throws Exception {
		main = startMain();
		main.findViewById(R.id.home_main_shoppingcart).performClick();
		// The assignment inside the condition keeps the fragment reference once both it and its
		// adapter exist.
		assertTrue(waitFor(() -> (cart = main.cartFragment) != null && cart.cartAdapter != null));
	}

	private TextView text(int id) {
		return (TextView) cart.getView().findViewById(id);
	}

	/** The visible texts of the cart's rows. */
	private List<String> rows() {
		ListView list = FragmentHomeShoppingcart.listView;
		// A ListView creates row views only during layout, so the list is measured and laid out,
		// tall enough for every row to be built, before its children are read.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 20000);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			collect(list.getChildAt(i), out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Hidden or gone views and all their children are skipped, so only what the user would see
		// is collected.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Any TextView subclass with text counts, so button and check box labels are included.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			collect(((ViewGroup) v).getChildAt(i), out);
		}
	}

	/** The row view of a product, found by its name. */
	private View row(String name) {
		// Called only for its layout side effect, so the rows exist before the search.
		rows();
		ListView list = FragmentHomeShoppingcart.listView;
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> texts = new ArrayList<>();
			collect(list.getChildAt(i), texts);
			if (texts.contains(name)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name + " in " + rows());
	}

	/** The next screen that the given one starts, past the permission requests. */
	public static String nextScreen(android.app.Activity from) throws InterruptedException {
		Intent[] next = new Intent[1];
		waitFor(() -> {
			// Intents without a component, such as permission requests, are drained and skipped
			// until one names a screen.
			while (next[0] == null || next[0].getComponent() == null) {
				if ((next[0] = shadowOf(from).getNextStartedActivity()) == null) {
					return false;
				}
			}
			return true;
		});
		// The wait's result is ignored; on a timeout this returns null, which the caller's
		// assertEquals then reports.
		return next[0] == null ? null : next[0].getComponent().getClassName();
	}

	public static String toast() {
		// Reads the custom toast layout's text view; null when no toast has been shown.
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private boolean totalIs(String total) throws InterruptedException {
		return waitFor(() -> total.equals(text(R.id.tv_allprice_fragment_shoppingcart).getText().toString()));
	}

	@Test
	public void cartTabShowsTheLinesAndTheTotalOfTheCheckedOnes() throws Exception {
		login("101", 2, "105", 3).get("105").checked = false;
		openTab();
		List<String> rows = rows();
		assertTrue(rows.toString(), rows.contains("绿奇异果") && rows.contains("胡萝卜") && rows.contains("2") && rows.contains("3"));
		assertEquals("79.80", text(R.id.tv_allprice_fragment_shoppingcart).getText().toString());
		assertEquals("还差19.20元免运费（运费10.00元）", text(R.id.tv_freight_text).getText().toString());
		assertEquals("5", MainActivity.cartCountView.getText().toString());
	}

	@Test
	public void ownScreenListsUndeliverableLinesApartAndOutOfTheTotal() throws Exception {
		login("101", 1, "102", 1);
		// Site 2 cannot deliver product 102, so it is listed under the apology header and left out
		// of the total, which stays 39.90 for the single 101.
		LocationManager2.getInstance().setOverrideSiteId("2");
		main = startMain();
		ActivityShoppingcart screen = Robolectric.buildActivity(ActivityShoppingcart.class,
				new Intent(main, ActivityShoppingcart.class)).setup().get();
		cart = (FragmentHomeShoppingcart) screen.getSupportFragmentManager().findFragmentById(R.id.ll_shoppingcart);
		assertTrue(waitFor(() -> cart.cartAdapter != null));
		List<String> rows = rows();
		assertTrue(rows.toString(), rows.indexOf("不好意思，以下商品不在配送区域") > rows.indexOf("绿奇异果"));
		assertTrue(rows.toString(), rows.indexOf("车厘子") > rows.indexOf("不好意思，以下商品不在配送区域"));
		assertEquals("39.90", text(R.id.tv_allprice_fragment_shoppingcart).getText().toString());
	}

	@Test
	public void ownScreenRecreatedHoldsOneCart() throws Exception {
		login("101", 1);
		main = startMain();
		ActivityController<ActivityShoppingcart> screen = Robolectric.buildActivity(ActivityShoppingcart.class,
				new Intent(main, ActivityShoppingcart.class)).setup();
		// Recreation must restore the fragment without adding a second one to the container.
		screen.recreate();
		assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.ll_shoppingcart)).getChildCount());
	}

	@Test
	public void uncheckingAllLeavesNothingToPayAndCheckoutIsStopped() throws Exception {
		Map<String, Shop.Line> lines = login("101", 1, "104", 2);
		openTab();
		// The select-all box unchecks both lines, on the server as well, leaving 0.00.
		text(R.id.cb_normal_fragment_shoppingcart).performClick();
		assertTrue(totalIs("0.00"));
		assertFalse(lines.get("101").checked || lines.get("104").checked);
		text(R.id.bt_pay_fragment_shoppingcart).performClick();
		assertTrue(waitFor(() -> "请选择要结算的商品".equals(toast())));
		// Drains every started intent: implicit ones are allowed, but none may open a screen.
		for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
			assertNull(next.getComponent());
		}
		text(R.id.cb_normal_fragment_shoppingcart).performClick();
		// Checking all again gives 39.90 plus two of 104 at 9.90, which is 59.70.
		assertTrue(totalIs("59.70"));
	}

	@Test
	public void checkoutOfCheckedLinesInStockOpensTheOrderForm() throws Exception {
		login("101", 2, "103", 1);
		openTab();
		text(R.id.bt_pay_fragment_shoppingcart).performClick();
		assertEquals(WriteOrderFormActivity.class.getName(), nextScreen(main));
	}

	@Test
	public void editModeDeletesTheCheckedLinesOnly() throws Exception {
		Map<String, Shop.Line> lines = login("101", 1, "104", 2, "107", 1);
		// Only 101 and 107 stay checked, so deleting must leave exactly 104.
		lines.get("104").checked = false;
		openTab();
		text(R.id.tv_edit_fragment_shoppingcart).performClick();
		text(R.id.bt_delete_fragment_shoppingcart).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The deletion reaches the server cart and the list is rebuilt, so the wait checks both.
		assertTrue(waitFor(() -> lines.size() == 1 && rows().contains("菠菜") && !rows().contains("绿奇异果")));
		assertTrue(lines.containsKey("104"));
	}

	@Test
	public void editModeRefusesToDeleteWhenNothingIsChecked() throws Exception {
		Map<String, Shop.Line> lines = login("101", 1);
		lines.get("101").checked = false;
		openTab();
		text(R.id.tv_edit_fragment_shoppingcart).performClick();
		text(R.id.bt_delete_fragment_shoppingcart).performClick();
		assertEquals("请选择要删除的商品", toast());
		assertTrue(lines.containsKey("101"));
	}

	@Test
	public void shoppingBagIsAnOwnRowWhoseCountAndCheckBoxChangeTheCart() throws Exception {
		// Product 7545 is the shopping-bag line, which gets its own row.
		Map<String, Shop.Line> lines = login("101", 1, "7545", 1);
		openTab();
		View bag = row("购物袋");
		assertEquals("1", ((TextView) bag.findViewById(R.id.tv_count_edit_listitem_shoppingcart)).getText().toString());
		bag.findViewById(R.id.tv_up_listitem_shoppingcart).performClick();
		// The row is looked up again instead of reused, so the check reads whatever view the list
		// now shows.
		assertTrue(waitFor(() -> lines.get("7545").qty == 2 && "2".equals(
				((TextView) row("购物袋").findViewById(R.id.tv_count_edit_listitem_shoppingcart)).getText().toString())));
		row("购物袋").findViewById(R.id.tv_count_edit_listitem_shoppingcart).performClick();
		AlertDialog count = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((TextView) count.findViewById(R.id.et_commodity_numbe)).setText("");
		// With the count field emptied, pressing minus is refused with the at-least-one toast.
		count.findViewById(R.id.iv_remove).performClick();
		assertEquals("商品数量不能少于1", toast());
		count.dismiss();
		// For the bag, the check box removes the line from the server cart instead of unchecking
		// it.
		row("购物袋").findViewById(R.id.cb_item_listitem_shoppingcart).performClick();
		assertTrue(waitFor(() -> !lines.containsKey("7545")));
	}
}
