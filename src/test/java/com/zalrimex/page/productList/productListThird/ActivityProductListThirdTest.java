package com.zalrimex.page.productList.productListThird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityProductListThirdTest extends ShopTestBase {

	/** Opened as a sub-category tile of the category product list opens it. */
	private static ListView open(String cid) {
		// cid_third selects the sub-category, while type_id and title_third match what the
		// category list puts in its intent, as ActivityProductListTest asserts.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityProductListThird.class)
				.putExtra("cid_third", cid).putExtra("type_id", "1").putExtra("title_third", "进口水果");
		return Robolectric.buildActivity(ActivityProductListThird.class, intent).setup().get().findViewById(R.id.list_prosuct);
	}

	private static List<String> names(ListView list) {
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < rows.getCount(); i++) {
			View v = rows.getView(i, null, list);
			// Every wrapped row is read as a product row with no skipping, since this list has no
			// category row among its data rows.
			names.add(((TextView) v.findViewById(R.id.tv_goods_name_0)).getText().toString());
			if (v.findViewById(R.id.ll_item1).getVisibility() == View.VISIBLE) {
				names.add(((TextView) v.findViewById(R.id.tv_goods_name_1)).getText().toString());
			}
		}
		return names;
	}

	private static View tabs(ListView list) {
		// The header view at outer position 0 holds the sort tabs.
		return list.getAdapter().getView(0, null, list);
	}

	private static TextView footer(ListView list) {
		return (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	private static String texts(View v) {
		// Collects each TextView's text followed by "|" depth-first, so the tab header flattens to
		// its five labels in layout order.
		StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	@Test
	public void listsTheSubCategoryAndSortsByPriceBothWays() throws Exception {
		ListView list = open("100101");
		assertTrue(waitFor(() -> names(list).equals(Arrays.asList("绿奇异果", "车厘子"))));
		assertEquals("已加载全部商品", footer(list).getText().toString());
		assertEquals("综合|销量|价格|评论|新品|", texts(tabs(list)));
		tabs(list).findViewById(R.id.tv_order_price).performClick();
		// The first price click keeps this order for these two products; the arrow image then
		// reverses it.
		assertTrue(waitFor(() -> names(list).equals(Arrays.asList("绿奇异果", "车厘子"))));
		tabs(list).findViewById(R.id.img_order_price).performClick();
		assertTrue(waitFor(() -> names(list).equals(Arrays.asList("车厘子", "绿奇异果"))
				&& "已加载全部商品".equals(footer(list).getText().toString())));
	}

	@Test
	public void aMalformedAnswerOffersARetry() throws Exception {
		JsonArray bad = new JsonArray();
		bad.add("x");
		// A promo_type array holding a string makes product 102 unreadable; putting back an empty
		// array before tapping the footer lets the retry load both products.
		server.shop.products.get("102").add("promo_type", bad);
		ListView list = open("100101");
		assertTrue(waitFor(() -> "加载失败，点击重新加载".equals(footer(list).getText().toString())));
		Toast toast = ShadowToast.getLatestToast();
		assertTrue(texts(toast.getView()).contains("服务器数据异常"));
		server.shop.products.get("102").add("promo_type", new JsonArray());
		footer(list).performClick();
		assertTrue(waitFor(() -> names(list).size() == 2));
	}
}
