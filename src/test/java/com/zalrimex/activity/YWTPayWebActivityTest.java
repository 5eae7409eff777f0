/*
 * Creates an unpaid order and its pay number through the server, then opens the bank web screen
 * with them and taps back. The result screen must open with flag 1, and the order must stay at
 * status 1.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import shopserver.Shop;

/** Bank web payment: leaving the page asks the server for the trade status; an unpaid order is a failed payment. */
public class YWTPayWebActivityTest extends AccountTestBase {

	@Test
	public void leavingAnUnpaidBankPageShowsAFailedPayment() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		// Status 1 makes the order unpaid; its id is read from the created order.
		String id = Shop.str(server.shop.addOrder(m, "1", Map.of("101", 2)), "orderId");
		// The pay number is requested from the server for this order and channel, so the screen
		// can look the trade up by it.
		String payNo = com.google.gson.JsonParser.parseString(post("/Wireless/GetSerialNumber", "order_ids=" + id + "&channel_name=CMB_WALLET"))
				.getAsJsonObject().get("pay_no").getAsString();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), YWTPayWebActivity.class)
				.putExtra("link", server.url() + "/cmb").putExtra("pay_no", payNo).putExtra("pay_date", "20261216");
		YWTPayWebActivity a = Robolectric.buildActivity(YWTPayWebActivity.class, i).setup().get();
		CB_Activity.finishing = true;
		a.findViewById(R.id.iv_order_header_back).performClick();
		Intent result = nextStarted(a);
		assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("1", result.getStringExtra("flag"));
		assertEquals("1", Shop.str(Shop.order(m, id), "orderStatus"));
	}

	/**
	 * Puts the session id and then the given parameters in the URL's query string, writes no
	 * request body, and returns the whole response read as UTF-8. The parameters are appended
	 * exactly as given.
	 */
	private String post(String path, String body) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path + "?session_id="
				+ com.zalrimex.cache.AppGlobals.sessionId + "&" + body).openConnection();
		return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}
}
