/*
 * Tests the detail screen of a split order. The screen is started from the parent order's id and
 * shows one row for each child order. The test waits for the child list's adapter, then checks the
 * parent's id, the number of children, the second child's id, state and product, and the invoice
 * text.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

/** A split order with its child orders, each with its state and its products. */
public class ParentOrderFormDetailActivityTest extends AccountTestBase {

	@Test
	public void showsTheChildOrdersOfTheSplitOrder() throws Exception {
		Shop.Member member = loggedIn(seedMember());
		// The seeded member's order at index 3 is the split order, with two entries in childList.
		JsonObject parent = Shop.orders(member).get(3).getAsJsonObject();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ParentOrderFormDetailActivity.class)
				.putExtra("order_id", Shop.str(parent, "orderId"));
		ParentOrderFormDetailActivity a = Robolectric.buildActivity(ParentOrderFormDetailActivity.class, i).setup().get();
		ListView children = a.findViewById(R.id.lv_noscroll);
		// The child list has no adapter until the order has loaded.
		assertTrue(waitFor(() -> children.getAdapter() != null));
		assertEquals(Shop.str(parent, "orderId"), text(a, R.id.tv_activity_activity_orderform_detail_orderid));
		assertEquals(2, children.getAdapter().getCount());
		// Builds the second child's row fresh, so its texts come from the loaded data.
		View second = children.getAdapter().getView(1, null, children);
		JsonObject child = parent.getAsJsonArray("childList").get(1).getAsJsonObject();
		assertEquals(Shop.str(child, "orderId"), ((TextView) second.findViewById(R.id.tv_child_order_value)).getText().toString());
		assertEquals("待收货", ((TextView) second.findViewById(R.id.tv_order_status_value)).getText().toString());
		assertEquals("车厘子", ((TextView) second.findViewById(R.id.tv_goodsname)).getText().toString());
		// The test expects the parent's invoice line to read 没有索要发票.
		assertEquals("没有索要发票", text(a, R.id.tv_invoice));
	}
}
