/*
 * Opens the order detail screen for the fifth order of the logged-in seed member. The test waits
 * for its adapter, checks the second product row, taps that row's cart button, and then waits for
 * the member's cart on the server to gain the product.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

/** Buy again: the order's products, each put into the cart with its button. */
public class ActivityOrderListDetailTest extends AccountTestBase {

	@Test
	public void listsTheOrdersProductsAndPutsOneInTheCart() throws Exception {
		Shop.Member member = loggedIn(seedMember());
		// The cart kept in this static global is cleared so an earlier test's cart can't affect
		// this one.
		AppGlobals.cartProducts = null;
		JsonObject order = Shop.orders(member).get(4).getAsJsonObject();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderListDetail.class)
				.putExtra("orderid", Shop.str(order, "orderId"));
		ActivityOrderListDetail a = Robolectric.buildActivity(ActivityOrderListDetail.class, i).setup().get();
		assertTrue(waitFor(() -> a.adapter != null));
		assertEquals(2, a.adapter.getCount());
		View second = a.adapter.getView(1, null, a.orderListView);
		assertEquals("菠菜", ((TextView) second.findViewById(R.id.tv_best_name)).getText().toString());
		second.findViewById(R.id.iv_shopping).performClick();
		// The cart lives on the server's member, so the request the tap sends is awaited there;
		// 104 is the product of the 菠菜 row.
		assertTrue(waitFor(() -> member.cart.containsKey("104")));
		assertEquals(1, member.cart.get("104").qty);
	}
}
