package com.zalrimex.page.search.searchResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.search.search.ActivitySearch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivitySearchResultTest extends ShopTestBase {

	/** Opened as the search page opens it. */
	private static ActivitySearchResult open(String key) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchResult.class)
				.putExtra("flag", "7").putExtra("key", key);
		return Robolectric.buildActivity(ActivitySearchResult.class, intent).setup().get();
	}

	private static ListView list(ActivitySearchResult a) {
		return a.findViewById(R.id.lv_search_result);
	}

	private static ListAdapter rows(ActivitySearchResult a) {
		return ((HeaderViewListAdapter) list(a).getAdapter()).getWrappedAdapter();
	}

	private static TextView footer(ActivitySearchResult a) {
		return (TextView) list(a).getAdapter().getView(list(a).getAdapter().getCount() - 1, null, list(a));
	}

	private static String texts(View v) {
		// Skipping hidden and empty text views keeps fields the row layout hides out of the match
		// strings.
		StringBuilder sb = new StringBuilder(v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0 ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	private static String shown(ActivitySearchResult a) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows(a).getCount(); i++) {
			sb.append(texts(rows(a).getView(i, null, list(a))));
		}
		return sb.toString();
	}

	@Test
	public void showsTheProductsFoundAndCountsTheSearch() throws Exception {
		ActivitySearchResult a = open("奇异果");
		assertTrue(waitFor(() -> rows(a).getCount() == 1));
		// Name, subtitle, pack size and price appear in layout order.
		assertTrue(shown(a).contains("新西兰绿奇异果|酸甜多汁 维C丰富|6个装|￥39.90|"));
		// A single result leaves the footer blank, with no prompt to load more.
		assertEquals("", footer(a).getText().toString());
		// A search that finds products adds one to that keyword's count.
		assertEquals(Integer.valueOf(1), server.shop.searches.get("奇异果"));
		assertFalse(a.isFinishing());
		// Focus on the search box starts the search page with the current keyword and closes this
		// screen.
		a.findViewById(R.id.et_search_result).requestFocus();
		Intent input = shadowOf(a).getNextStartedActivity();
		assertEquals(ActivitySearch.class.getName(), input.getComponent().getClassName());
		assertEquals("奇异果", input.getStringExtra("key"));
		assertTrue(a.isFinishing());
	}

	@Test
	public void nothingFoundSaysSoAndRecommends() throws Exception {
		ActivitySearchResult a = open("榴莲");
		assertTrue(waitFor(() -> rows(a).getCount() > 2));
		assertTrue(shown(a).startsWith("抱歉，没有找到“榴莲”相关的商品|为您推荐|散养土鸡蛋|"));
		// A search that finds nothing is not counted.
		assertFalse(server.shop.searches.containsKey("榴莲"));
	}

	@Test
	public void aFailedAnswerShowsAnErrorAndReloadsOnTap() throws Exception {
		JsonObject kiwi = server.shop.products.get("101");
		// A non-numeric sale_count makes the search fail, which shows the empty-message view, the
		// error footer and a toast; a numeric value put back before tapping that view lets the
		// reload succeed.
		kiwi.addProperty("sale_count", "x");
		ActivitySearchResult a = open("奇异果");
		View none = a.findViewById(R.id.ll_null_message);
		assertTrue(waitFor(() -> none.getVisibility() == View.VISIBLE));
		assertEquals("获取列表失败", footer(a).getText().toString());
		assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("服务器异常，请稍后再试"));
		kiwi.addProperty("sale_count", 320);
		none.performClick();
		assertTrue(waitFor(() -> rows(a).getCount() == 1));
		assertEquals(View.GONE, none.getVisibility());
	}

	@Test
	public void aFullPageOffersMoreAndAShortPageEndsPaging() throws Exception {
		// Adds 25 copies of product 104 whose names contain the keyword, so the first answer fills
		// 10 rows and the footer offers more.
		for (int i = 0; i < 25; i++) {
			JsonObject p = server.shop.products.get("104").deepCopy();
			p.addProperty("product_id", "90" + i);
			p.addProperty("name", "测试菜" + i);
			server.shop.products.put("90" + i, p);
		}
		ActivitySearchResult a = open("测试菜");
		assertTrue(waitFor(() -> rows(a).getCount() == 10));
		assertEquals("点击加载更多", footer(a).getText().toString());
		footer(a).performClick();
		// After one more page the count is 13 and the footer goes blank, which ends paging.
		assertTrue(waitFor(() -> rows(a).getCount() == 13));
		assertEquals("", footer(a).getText().toString());
		// Tapping the blank footer again loads nothing and leaves it blank.
		footer(a).performClick();
		assertEquals("", footer(a).getText().toString());
	}
}
