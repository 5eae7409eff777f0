/*
 * Opens the tracking screen for orders of the seeded member chosen by status, or with no order id
 * at all. It checks the failure toasts and the tracking list built from the shop's logistics data.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

/** Tracking of an order: the refusal for an order not on its way, and no request without an order. */
public class LogisticDetailActivityTest extends AccountTestBase {

	private LogisticDetailActivity open(String orderId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LogisticDetailActivity.class);
		if (orderId != null) {
			i.putExtra("orderid", orderId);
		}
		return Robolectric.buildActivity(LogisticDetailActivity.class, i).setup().get();
	}

	@Test
	public void anUnpaidOrderHasNoTracking() throws Exception {
		Shop.Member member = loggedIn(seedMember());
		open(Shop.str(Shop.orders(member).get(0).getAsJsonObject(), "orderId"));
		assertTrue(toastSays("物流信息请求失败"));
	}

	@Test
	public void aShippedOrderWithoutTrackingStepsShowsItsWaybill() throws Exception {
		Shop.Member member = loggedIn(seedMember());
		JsonObject order = null;
		// Stops at the first order with status 3 and no childList; get throws if the orders run
		// out without one.
		for (int i = 0; order == null; i++) {
			JsonObject o = Shop.orders(member).get(i).getAsJsonObject();
			order = Shop.str(o, "orderStatus").equals("3") && !o.has("childList") ? o : null;
		}
		// With an empty logistics array, the list still gets a single row.
		order.add("logistics", new JsonArray());
		LogisticDetailActivity a = open(Shop.str(order, "orderId"));
		ListView list = (ListView) a.findViewById(R.id.lv_wu_liu);
		assertTrue(waitFor(() -> list.getAdapter() != null));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void withoutAnOrderIdNothingIsAsked() throws Exception {
		open(null);
		// With no orderid extra, the screen shows the network failure toast.
		assertTrue(toastSays("网络连接失败，请稍后重试."));
	}
}
