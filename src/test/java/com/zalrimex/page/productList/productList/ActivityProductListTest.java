package com.zalrimex.page.productList.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.productList.productListThird.ActivityProductListThird;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityProductListTest extends ShopTestBase {
	/**
	 * Footer text the screen shows once the last page has arrived.
	 */
	private static final String ALL_LOADED = "已加载全部商品";

	/** Opened as the category tab's tiles open it. */
	private static ListView open(String cid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProductList.class).putExtra("cid", cid);
		return Robolectric.buildActivity(ActivityProductList.class, intent).setup().get().findViewById(R.id.list_prosuct);
	}

	private static ListAdapter rows(ListView list) {
		// The outer adapter wraps the product adapter with header and footer views, so counts and
		// positions here leave those out, while footer() indexes the outer adapter.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The row that holds the given view id, bound as the list binds it. */
	private static View row(ListView list, int id) {
		// The category header row and the product rows share the wrapped adapter, so rows are
		// bound one by one and the first that contains the id is returned, or null if none does.
		for (int i = 0; i < rows(list).getCount(); i++) {
			View v = rows(list).getView(i, null, list);
			if (v != null && v.findViewById(id) != null) {
				return v;
			}
		}
		return null;
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows(list).getCount(); i++) {
			View v = rows(list).getView(i, null, list);
			// Rows without the first name view, such as the category row, are skipped.
			if (v != null && v.findViewById(R.id.tv_goods_name_0) != null) {
				names.add(((TextView) v.findViewById(R.id.tv_goods_name_0)).getText().toString());
				// A product row holds two items and hides the right one when it has no product, so
				// three products give two rows and three names.
				if (v.findViewById(R.id.ll_item1).getVisibility() == View.VISIBLE) {
					names.add(((TextView) v.findViewById(R.id.tv_goods_name_1)).getText().toString());
				}
			}
		}
		return names;
	}

	private static TextView footer(ListView list) {
		// The last position of the outer adapter is the footer, which the screen uses as a
		// TextView for its paging messages.
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	private static String texts(View v) {
		// Flattens a view tree depth-first into "text|" pieces so toast and row contents can be
		// matched by substring; views that are not TextViews add nothing themselves.
		StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	private static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// With no toast shown yet this yields an empty string, so contains checks fail instead of
		// throwing.
		return t == null ? "" : texts(t.getView());
	}

	@Test
	public void showsHeaderAndProductsAndOpensASubCategory() throws Exception {
		ListView list = open("1001");
		// Names are read only once the footer reports the end, so every product of the category is
		// bound by then.
		assertTrue(waitFor(() -> ALL_LOADED.equals(footer(list).getText().toString())));
		assertEquals(Arrays.asList("绿奇异果", "车厘子", "脐橙"), names(list));
		View classes = row(list, R.id.rl_class_r);
		assertEquals("全部|进口水果|", ((TextView) classes.findViewById(R.id.tv_class_icon_l)).getText() + "|"
				+ ((TextView) classes.findViewById(R.id.tv_class_icon_r)).getText() + "|");
		classes.findViewById(R.id.rl_class_r).performClick();
		// The list's context is the activity, which gives access to its shadow and the intent it
		// started.
		Intent next = shadowOf((ActivityProductList) list.getContext()).getNextStartedActivity();
		assertEquals(ActivityProductListThird.class.getName(), next.getComponent().getClassName());
		assertEquals("100101", next.getStringExtra("cid_third"));
		assertEquals("1", next.getStringExtra("type_id"));
		assertEquals("进口水果", next.getStringExtra("title_third"));
	}

	@Test
	public void eachSortTabReloadsInItsOrder() throws Exception {
		JsonArray reviews = new JsonArray();
		for (int i = 0; i < 3; i++) {
			reviews.add(new JsonObject());
		}
		// Product 103 gets three reviews, so ordering by comment count differs from the other
		// orders.
		server.shop.products.get("103").add("reviews", reviews);
		ListView list = open("1001");
		assertTrue(waitFor(() -> ALL_LOADED.equals(footer(list).getText().toString())));
		// Each entry is a tab view id followed by the three names expected after clicking it, in
		// list order; the price tab and then its arrow image give the two opposite price orders.
		Object[][] tabs = {
				{R.id.tv_order_quantity, "车厘子", "绿奇异果", "脐橙"},
				{R.id.tv_order_price, "绿奇异果", "脐橙", "车厘子"},
				{R.id.img_order_price, "车厘子", "脐橙", "绿奇异果"},
				{R.id.tv_order_comment, "脐橙", "绿奇异果", "车厘子"},
				{R.id.tv_order_new, "车厘子", "绿奇异果", "脐橙"},
				{R.id.tv_order_default, "绿奇异果", "车厘子", "脐橙"}};
		for (Object[] tab : tabs) {
			// The tab row is bound afresh from the adapter, so the click goes through the listener
			// the adapter attaches to it.
			row(list, (Integer) tab[0]).findViewById((Integer) tab[0]).performClick();
			List<Object> expected = Arrays.asList(tab).subList(1, 4);
			// Waiting on both the footer and the names keeps the previous order from passing
			// before the reload lands.
			assertTrue(waitFor(() -> ALL_LOADED.equals(footer(list).getText().toString()) && names(list).equals(expected)));
		}
	}

	@Test
	public void aFullPageLoadsTheNextOnScrollAndAShortPageEndsPaging() throws Exception {
		// Adds 25 copies of product 104 under new ids and names to category 1002, so the first
		// load fills 20 names and the second, short page brings the total to 27 and ends paging.
		for (int i = 0; i < 25; i++) {
			JsonObject p = server.shop.products.get("104").deepCopy();
			p.addProperty("product_id", "90" + i);
			p.addProperty("shortname", "菜" + i);
			server.shop.products.put("90" + i, p);
		}
		ListView list = open("1002");
		assertTrue(waitFor(() -> names(list).size() == 20));
		// An empty footer after a full page means more may follow.
		assertEquals("", footer(list).getText().toString());
		// Selecting the last position scrolls the list to its end, which starts loading the next
		// page.
		list.setSelection(list.getCount() - 1);
		assertTrue(waitFor(() -> names(list).size() == 27));
		assertEquals(ALL_LOADED, footer(list).getText().toString());
	}

	@Test
	public void anEmptyCategorySaysSo() throws Exception {
		// Removing the stock entry keyed "1" from products 104 and 105 leaves category 1002 with
		// no products listed.
		server.shop.products.get("104").getAsJsonObject("stock").remove("1");
		server.shop.products.get("105").getAsJsonObject("stock").remove("1");
		ListView list = open("1002");
		assertTrue(waitFor(() -> "抱歉，该分类还没有商品信息!".equals(footer(list).getText().toString())));
	}

	@Test
	public void aFailedHeaderShowsAMessage() throws Exception {
		// Making the category header route throw makes that request fail, and the failure shows as
		// a toast.
		server.route("/Search/getCatOther", r -> {
			throw new IllegalStateException("down");
		});
		open("1001");
		assertTrue(waitFor(() -> toast().contains("数据获取失败，请稍后再试")));
	}

	@Test
	public void aMalformedPageOffersARetryThatOnlyAnErrorAllows() throws Exception {
		JsonArray bad = new JsonArray();
		bad.add("x");
		// A promo_type array holding a string is data the screen cannot read; putting an empty
		// array back before the tap lets the retry load all three products.
		server.shop.products.get("101").add("promo_type", bad);
		ListView list = open("1001");
		assertTrue(waitFor(() -> "加载失败，点击重新加载".equals(footer(list).getText().toString())));
		assertTrue(toast().contains("服务器数据异常"));
		server.shop.products.get("101").add("promo_type", new JsonArray());
		footer(list).performClick();
		assertTrue(waitFor(() -> names(list).size() == 3));
		// A second tap after paging has ended leaves the all-loaded text in place, so the footer
		// reloads only after an error.
		footer(list).performClick();
		assertEquals(ALL_LOADED, footer(list).getText().toString());
	}
}
