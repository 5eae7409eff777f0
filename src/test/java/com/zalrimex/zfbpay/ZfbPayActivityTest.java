/*
 * Places an order for two of product 101 for a logged-in member, then asks GetSerialNumber for an
 * Alipay pay number over a plain HTTP connection. The payment screen is then opened with that
 * number and a price in a bundle. Paying gives a failure toast, and the order's status stays at 1.
 */
package com.zalrimex.zfbpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.zalrimex.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import shopserver.Shop;

/** Older Alipay screen: the sign from the server, the stand-in's cancelled answer shown as a failure. */
public class ZfbPayActivityTest extends AccountTestBase {

	@Test
	public void theStandInsCancelledPaymentIsAFailure() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		String id = Shop.str(server.shop.addOrder(m, "1", Map.of("101", 2)), "orderId");
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + "/Wireless/GetSerialNumber?session_id="
				+ com.zalrimex.cache.AppGlobals.sessionId + "&channel_name=ALIPAY_M&order_ids=" + id).openConnection();
		String payNo = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8"))
				.getAsJsonObject().get("pay_no").getAsString();
		Bundle b = new Bundle();
		b.putString("pay_no", payNo);
		b.putFloat("price", 89.8f);
		ZfbPayActivity a = Robolectric.buildActivity(ZfbPayActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ZfbPayActivity.class).putExtra("bundle", b)).setup().get();
		// orderInfo arrives asynchronously, so it is polled before checking that it embeds the pay
		// number.
		assertTrue(waitFor(() -> a.orderInfo != null));
		assertTrue(a.orderInfo.contains(payNo));
		a.pay(null);
		assertTrue(toastSays("支付失败"));
		assertEquals("1", Shop.str(Shop.order(m, id), "orderStatus"));
	}
}
