/*
 * Fills in the review form for one product of an order and checks what the shop stored. That
 * covers the product's is_review flag and review entry, the uploaded photo, the order status and
 * the product's own review list. login picks the member's sixth order before each test. open
 * builds the extras the screen expects from that order's first detail row, and item reads that row
 * again so assertions see what the screen wrote into it.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

/** Writing a review of one product of an order, with a photo; an empty review is refused. */
public class EvaluateAndOrderActivityTest extends AccountTestBase {
	private Shop.Member member;
	private JsonObject order;

	@Before
	public void login() {
		member = loggedIn(seedMember());
		// Order index 5 has a single product; its status starts at 4 and becomes 7 once the
		// product is reviewed.
		order = Shop.orders(member).get(5).getAsJsonObject();
	}

	/** The form as the order list opens it for a single-product order. */
	private EvaluateAndOrderActivity open() {
		JsonObject item = order.getAsJsonArray("orderDetailList").get(0).getAsJsonObject();
		Bundle b = new Bundle();
		b.putString("order_id", Shop.str(order, "orderId"));
		b.putString("product_id", Shop.str(item, "product_id"));
		b.putString("url", Shop.str(item, "url"));
		b.putString("shortname", Shop.str(item, "shortname"));
		b.putString("price", Shop.str(item, "salePrice"));
		// The form opens with score 3; the stored score of 2 below comes from tapping iv_yiban.
		b.putString("score", "3");
		b.putString("specifications", Shop.str(item, "skuNum"));
		b.putInt("whichActivityFrom", 0);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), EvaluateAndOrderActivity.class).putExtras(b);
		return Robolectric.buildActivity(EvaluateAndOrderActivity.class, i).setup().get();
	}

	private JsonObject item() {
		return order.getAsJsonArray("orderDetailList").get(0).getAsJsonObject();
	}

	@Test
	public void savesTheReviewWithItsScoreAndPhoto() throws Exception {
		EvaluateAndOrderActivity a = open();
		assertEquals("土鸡蛋", text(a, R.id.tv_goods_name));
		tap(a, R.id.image1);
		Intent crop = new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
		// Request code 3 with result -1, which is RESULT_OK, hands a 150 by 150 bitmap to the
		// activity in the data extra, as a crop would.
		a.onActivityResult(3, -1, crop);
		assertTrue(waitFor(() -> a.findViewById(R.id.iv_delete1).getVisibility() == View.VISIBLE));
		type(a, R.id.et_ping_lun, "蛋很新鲜");
		tap(a, R.id.iv_yiban);
		tap(a, R.id.tv_order_cancle);
		assertTrue(toastSays("评论成功"));
		assertTrue(a.isFinishing());
		assertEquals("1", Shop.str(item(), "is_review"));
		JsonObject review = item().getAsJsonArray("review").get(0).getAsJsonObject();
		assertEquals("蛋很新鲜", Shop.str(review, "comment"));
		assertEquals("2", Shop.str(review, "score"));
		assertEquals(1, review.getAsJsonArray("url").size());
		// The review's only photo address is a key in the shop's image store, so the photo was
		// uploaded before the review was saved.
		assertTrue(server.shop.images.containsKey(review.getAsJsonArray("url").get(0).getAsString()));
		assertEquals("7", Shop.str(order, "orderStatus"));
		assertTrue(server.shop.products.get("107").getAsJsonArray("reviews").toString().contains("蛋很新鲜"));
	}

	@Test
	public void anEmptyReviewIsRefused() throws Exception {
		EvaluateAndOrderActivity a = open();
		type(a, R.id.et_ping_lun, "   ");
		tap(a, R.id.tv_order_cancle);
		assertTrue(toastSays("请输入评价内容"));
		// A blank text leaves the flag at 0 and the order at status 4.
		assertEquals("0", Shop.str(item(), "is_review"));
		assertEquals("4", Shop.str(order, "orderStatus"));
	}

	@Test
	public void aProductReviewedAlreadyIsNotReviewedTwice() throws Exception {
		// Marked as reviewed on the shop side before opening, so the screen still submits, and the
		// shop answers with a failure toast and adds no review.
		item().addProperty("is_review", "1");
		EvaluateAndOrderActivity a = open();
		type(a, R.id.et_ping_lun, "再评一次");
		tap(a, R.id.tv_order_cancle);
		assertTrue(toastSays("评论失败"));
		assertEquals(0, item().getAsJsonArray("review").size());
	}
}
