/*
 * Marks one product of an order as reviewed directly in the shop data, then opens the order's
 * review list. It checks which screen each row click starts and with what extras.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.bean.OrderDetailInfoListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

/** The products of an order to review: one not reviewed opens the review form, one reviewed opens the review. */
public class EvaluteOrderListActivityTest extends AccountTestBase {

	@Test
	public void opensTheFormForAProductNotReviewedAndTheReviewOfOneReviewed() throws Exception {
		Shop.Member member = loggedIn(seedMember());
		// Order index 4 has two detail rows; the second gets is_review 1 and one review with score
		// 2.
		JsonObject order = Shop.orders(member).get(4).getAsJsonObject();
		order.getAsJsonArray("orderDetailList").get(1).getAsJsonObject().addProperty("is_review", "1");
		JsonObject review = new JsonObject();
		review.addProperty("comment", "新鲜");
		review.addProperty("score", "2");
		order.getAsJsonArray("orderDetailList").get(1).getAsJsonObject().getAsJsonArray("review").add(review);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EvaluteOrderListActivity.class)
				.putExtra("order_id", Shop.str(order, "orderId"));
		EvaluteOrderListActivity a = Robolectric.buildActivity(EvaluteOrderListActivity.class, i).setup().get();
		// The adapter is only set once the list arrives, so the test waits for it before counting
		// the two rows.
		assertTrue(waitFor(() -> a.adapter != null));
		assertEquals(2, a.adapter.getCount());
		// performItemClick with a null view still runs the list's item click listener for position
		// 0, the unreviewed product 101.
		a.orderListView.performItemClick(null, 0, 0);
		Intent form = nextStarted(a);
		assertEquals(EvaluateAndOrderActivity.class.getName(), form.getComponent().getClassName());
		assertEquals("101", form.getStringExtra("product_id"));
		assertEquals(Shop.str(order, "orderId"), form.getStringExtra("order_id"));
		a.orderListView.performItemClick(null, 1, 1);
		Intent look = nextStarted(a);
		assertEquals(LookEvaluateAndReplayActivity.class.getName(), look.getComponent().getClassName());
		// The reviewed row passes its whole detail bean as a Serializable inside a bundle extra,
		// and the review added above comes back in it.
		assertEquals("新鲜", ((OrderDetailInfoListBean) look.getBundleExtra("bundle").getSerializable("bean")).getReview().get(0).getComment());
	}
}
