/*
 * Robolectric tests of the PayActivity cashier screen. The screen is opened with a "bundle" extra
 * that carries the order ids and the total. The first test places a real order on the test server,
 * taps the rl_zfbPay row, and checks four things: the failure result screen, the failure toast,
 * the pay number, and that the order status stays "1". The second test taps rl_wxPay and checks
 * that a toast appears while wxPayNo stays empty.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import shopserver.Shop;

/** Cashier: pay number and sign from the server, the Alipay stand-in answers cancelled, WeChat is not installed. */
public class PayActivityTest extends AccountTestBase {

	/**
	 * Wraps both values in a Bundle under the "bundle" extra. setup() then takes the activity
	 * through create, start and resume before it is returned.
	 */
	private PayActivity open(String orderIds, String total) {
		Bundle b = new Bundle();
		b.putString("orderIds", orderIds);
		b.putString("total_pay_price", total);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("bundle", b);
		PayActivity a = Robolectric.buildActivity(PayActivity.class, i).setup().get();
		// The shared static is set only after setup, so the activity's own creation still sees
		// whatever value it had before.
		CB_Activity.finishing = true;
		return a;
	}

	@Test
	public void anUnpaidAnswerFromAlipayLeavesTheOrderUnpaidAndTheResultSaysSo() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		String id = Shop.str(server.shop.addOrder(m, "1", Map.of("101", 2)), "orderId");
		PayActivity a = open(id, "89.8");
		// The total passed in is shown as given, after the "still to pay" text.
		assertEquals("订单已提交，您还需付款￥89.8", text(a, R.id.tv_money));
		a.findViewById(R.id.rl_zfbPay).performClick();
		Intent result = nextStarted(a);
		assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("1", result.getStringExtra("flag"));
		assertTrue(toast().contains("支付失败"));
		// payNo must contain the payMoney that the server stored for the order. This shows the pay
		// number was built from the server's answer, not from the total passed in.
		assertTrue(a.payNo.contains(Shop.order(m, id).get("payMoney").getAsString()));
		assertEquals("1", Shop.str(Shop.order(m, id), "orderStatus"));
	}

	@Test
	public void withoutWeChatInstalledNoPaymentStarts() throws Exception {
		loggedIn(seedMember());
		PayActivity a = open("160512008", "89.8");
		a.findViewById(R.id.rl_wxPay).performClick();
		assertTrue(toastSays("您的手机未安装微信，请选择其它方式支付。"));
		assertEquals("", a.wxPayNo);
	}
}
