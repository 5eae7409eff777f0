/*
 * Tests the screen that shows a member's review of a product together with the shop's reply. It
 * reaches the screen as a user would: openReview starts the reviewed order's product list, clicks
 * the first row, and builds the review screen from the Intent that click started. One test checks
 * the shown texts. The other adds a reply link to the server's order data before opening the
 * screen and checks that tapping the reply row starts nothing.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

/** My review of a product and the shop's reply, opened from the products of a reviewed order. */
public class LookEvaluateAndReplayActivityTest extends AccountTestBase {

	@Test
	public void showsTheReviewAndTheReply() throws Exception {
		Shop.Member member = loggedIn(seedMember());
		// The seeded member's order at index 6 is the one these tests expect to carry a review and
		// a reply on its first product.
		JsonObject order = Shop.orders(member).get(6).getAsJsonObject();
		LookEvaluateAndReplayActivity a = openReview(order);
		assertEquals("脐橙", text(a, R.id.tv_name));
		assertEquals("橙子很甜，水分足", text(a, R.id.tv_pinglun));
		assertEquals("满意", text(a, R.id.tv_isGood));
		assertEquals("感谢您的好评，欢迎再次光临", text(a, R.id.tv_huifu));
		assertEquals("测试用户", text(a, R.id.tv_zalrimex));
	}

	@Test
	public void aReplyLinkWithoutAnIdOpensNothing() throws Exception {
		Shop.Member member = loggedIn(seedMember());
		JsonObject order = Shop.orders(member).get(6).getAsJsonObject();
		// The link is appended to reply_url of the first review of the first product line, and it
		// carries no id. This is done before openReview so the screen loads the changed data.
		order.getAsJsonArray("orderDetailList").get(0).getAsJsonObject().getAsJsonArray("review").get(0)
				.getAsJsonObject().getAsJsonArray("reply_url").add("https://m.shop.example/activity/spring");
		LookEvaluateAndReplayActivity a = openReview(order);
		tap(a, R.id.rl_huifu);
		// A null result means the tap on the reply row did not start any activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** Opens the order's products to review, then the first one's review, as a tap does. */
	private LookEvaluateAndReplayActivity openReview(JsonObject order) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EvaluteOrderListActivity.class)
				.putExtra("order_id", Shop.str(order, "orderId"));
		EvaluteOrderListActivity list = Robolectric.buildActivity(EvaluteOrderListActivity.class, i).setup().get();
		// The product list has no adapter until its load finishes, so clicking any earlier would
		// find no row at position 0.
		assertTrue(waitFor(() -> list.adapter != null));
		// Clicks position 0 through the ListView itself, which runs its item-click listener
		// without a real touch.
		list.orderListView.performItemClick(null, 0, 0);
		// Building from the Intent the list started gives the review screen the same extras a real
		// tap would pass.
		return Robolectric.buildActivity(LookEvaluateAndReplayActivity.class, nextStarted(list)).setup().get();
	}
}
