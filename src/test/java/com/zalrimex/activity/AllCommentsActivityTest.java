/*
 * Tests the reviews of product 107, reached from its product page or opened directly. The first
 * page holds three reviews and leaves the page counter at 2. Tapping the list's last row, the
 * footer, asks for the next page, which the tests either leave empty or make fail by removing the
 * product on the server. shown flattens a row's visible texts so that a recycled row can be
 * checked for a shop reply it must not keep.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AllCommentsActivityTest extends ShopTestBase {

	@Test
	public void allReviewsOpenFromTheProductPageAndPageUntilNoMore() throws Exception {
		AppGlobals.sessionId = server.shop.newSession().id;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCommodityActivity.class);
		intent.putExtra("product_id", "107");
		SingleCommodityActivity page = Robolectric.buildActivity(SingleCommodityActivity.class, intent).setup().get();
		// tv_isHave only gets text once the product has arrived, which marks the page as loaded.
		assertTrue(waitFor(() -> ((TextView) page.findViewById(R.id.tv_isHave)).length() > 0));
		page.findViewById(R.id.tv_all_comments).performClick();
		Intent next = nextStarted(page);
		assertEquals("107", next.getStringExtra("productId"));

		AllCommentsActivity comments = Robolectric.buildActivity(AllCommentsActivity.class, next).setup().get();
		assertTrue(waitFor(() -> comments.adapter != null));
		assertEquals(3, comments.adapter.getCount());
		// page already points at the page to ask for next.
		assertEquals(2, comments.page);
		// the footer asks for page 2, which is empty: loading more stops
		ListView list = comments.listView;
		// The last adapter position is the footer view; clicking it is how the test asks for more.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		assertTrue(waitFor(() -> list.getFooterViewsCount() == 0));
		assertEquals("没有更多评论了", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
		assertEquals(3, comments.comments.size());
	}

	@Test
	public void aFailedPageDoesNotBlockTheNextPull() throws Exception {
		AllCommentsActivity comments = reviewsOf107();
		server.shop.products.remove("107"); // taken off sale: the next page fails
		ListView list = comments.listView;
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		// The loading flag must drop after a failed page, or the next pull would be ignored.
		assertTrue(waitFor(() -> !comments.isLoading));
	}

	/** The reviews of product 107, once their first page is in. */
	private AllCommentsActivity reviewsOf107() throws InterruptedException {
		AppGlobals.sessionId = server.shop.newSession().id;
		AllCommentsActivity comments = Robolectric.buildActivity(AllCommentsActivity.class,
				new Intent().putExtra("productId", "107")).setup().get();
		assertTrue(waitFor(() -> comments.adapter != null));
		return comments;
	}

	/** The texts of a row that show: the view and all its parents in the row visible. */
	private static String shown(View v) {
		// Each visible TextView adds its text and a bar, and a group adds its children only while
		// it is visible itself, so text under a GONE parent is left out. Example: a visible row
		// with the visible text "包装结实" and a hidden reply gives "包装结实|".
		StringBuilder sb = new StringBuilder(v.getVisibility() == View.VISIBLE && v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(shown(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	@Test
	public void aShopReplyShowsOnlyOnItsOwnReview() throws Exception {
		AllCommentsActivity comments = reviewsOf107();
		View replied = comments.adapter.getView(2, null, comments.listView);
		assertTrue(shown(replied), shown(replied).contains("有一个破了|") && shown(replied).contains("抱歉，已为您补发"));
		View above = comments.adapter.getView(1, replied, comments.listView); // the row's view, recycled for the review above
		assertTrue(shown(above), shown(above).contains("包装结实|") && !shown(above).contains("抱歉，已为您补发"));
	}
}
