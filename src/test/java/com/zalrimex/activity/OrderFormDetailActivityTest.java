/*
 * Tests the order detail screen against the logged-in seeded member's orders. order picks the
 * first order with a given status that is not a split order, and open starts the screen the way
 * the order list does, waiting until the order id is shown. The cases cover the shown totals and
 * parties, the latest tracking step and the tracking screen, cancelling with a required reason,
 * putting products back in the cart, sending the e-invoice by mail, and orders that cannot be
 * cancelled.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Shop;

/** Order detail, with cancelling it for a reason. */
public class OrderFormDetailActivityTest extends AccountTestBase {
	/**
	 * Set before each test by login, and used by order to read that member's orders.
	 */
	private Shop.Member member;

	@Before
	public void login() {
		member = loggedIn(seedMember());
	}

	/** The newest order of the member in this status. */
	private JsonObject order(String status) {
		// Scans from index 0 up and takes the first order with this status that has no childList.
		// If none matches, get runs past the end of the array and throws.
		for (int i = 0; ; i++) {
			JsonObject o = Shop.orders(member).get(i).getAsJsonObject();
			if (Shop.str(o, "orderStatus").equals(status) && !o.has("childList")) {
				return o;
			}
		}
	}

	/** The detail as the order list opens it. */
	private OrderFormDetailActivity open(JsonObject order) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderFormDetailActivity.class)
				.putExtra("order_id", Shop.str(order, "orderId")).putExtra("is_child", false);
		OrderFormDetailActivity a = Robolectric.buildActivity(OrderFormDetailActivity.class, i).setup().get();
		// The order id text stays empty until the order has loaded, so the assertions that follow
		// see loaded data.
		assertTrue(waitFor(() -> a.orderIdText.getText().length() > 0));
		return a;
	}

	@Test
	public void showsTheOrderFromTheServer() throws Exception {
		JsonObject order = order("2");
		OrderFormDetailActivity a = open(order);
		assertEquals(Shop.str(order, "orderId"), text(a, R.id.tv_activity_activity_orderform_detail_orderid));
		assertEquals("待发货", text(a, R.id.tv_activity_activity_orderform_detail_orderstate));
		// 56.50 for the products plus 10.00 freight gives the 66.50 to pay.
		assertEquals("￥56.50", text(a, R.id.tv_activity_orderform_detail_total_price));
		assertEquals("+￥10.00", text(a, R.id.tv_freight));
		assertEquals("￥66.50", text(a, R.id.tv_payMoney));
		assertEquals("张三", text(a, R.id.tv_recipients));
		assertEquals("电子发票", text(a, R.id.tv_invoice_type));
		assertEquals(2, ((ListView) a.findViewById(R.id.lv_noscroll)).getAdapter().getCount());
		// A status-2 order offers cancellation in the header.
		assertEquals("取消订单", text(a, R.id.tv_order_header_back));
	}

	@Test
	public void anOrderOnItsWayShowsItsLatestTrackingStepAndOpensTheTracking() throws Exception {
		JsonObject order = order("3");
		OrderFormDetailActivity a = open(order);
		// The screen shows the latest tracking step, and the header has no cancel for this status.
		assertTrue(waitFor(() -> a.logisticsContent.getText().toString().equals("订单已出库，配送员正在配送")));
		assertEquals(View.GONE, a.findViewById(R.id.tv_order_header_back).getVisibility());
		tap(a, R.id.rl_order);
		Intent next = nextStarted(a);
		assertEquals(LogisticDetailActivity.class.getName(), next.getComponent().getClassName());
		// The tracking screen gets the order id under "orderid", not the "order_id" key that
		// opened this screen.
		assertEquals(Shop.str(order, "orderId"), next.getStringExtra("orderid"));
	}

	@Test
	public void anOrderOnItsWayWithoutTrackingStepsShowsNoTrackingStep() throws Exception {
		JsonObject order = order("3");
		// Replaces the server's tracking steps with an empty array.
		order.add("logistics", new JsonArray());
		OrderFormDetailActivity a = open(order);
		// The test relies on loadLogistics assigning a new gson. A different object afterwards
		// means the reload has finished and the text can be checked.
		com.google.gson.Gson before = a.gson;
		a.loadLogistics(a.orderId);
		assertTrue(waitFor(() -> a.gson != before));
		assertEquals("", a.logisticsContent.getText().toString());
	}

	@Test
	public void cancellingAPaidOrderNeedsAReasonThenMarksItCancelling() throws Exception {
		JsonObject order = order("2");
		OrderFormDetailActivity a = open(order);
		tap(a, R.id.tv_order_header_back);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		ListView reasons = dialog.findViewById(R.id.lv_cancel_reasons);
		assertTrue(waitFor(() -> reasons.getAdapter() != null));
		// Finishing with no reason picked gives a toast, and the order status stays "2".
		dialog.findViewById(R.id.btn_finish).performClick();
		assertTrue(toastSays("请选择取消原因"));
		assertEquals("2", Shop.str(order, "orderStatus"));
		// Ticks the reason at position 1. Submitting then moves the order to "99" on the server.
		reasons.getAdapter().getView(1, null, reasons).findViewById(R.id.cb_defined).performClick();
		dialog.findViewById(R.id.btn_finish).performClick();
		assertTrue(toastSays("取消订单信息已成功提交，系统正在处理"));
		assertEquals("99", Shop.str(order, "orderStatus"));
	}

	@Test
	public void cancellingAnUnpaidOrderCanPutItsProductsBackInTheCart() throws Exception {
		JsonObject order = order("1");
		OrderFormDetailActivity a = open(order);
		tap(a, R.id.tv_order_header_back);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		ListView reasons = dialog.findViewById(R.id.lv_cancel_reasons);
		assertTrue(waitFor(() -> reasons.getAdapter() != null));
		// Ticks the first reason and uses the button that also puts the products back. The order
		// becomes "0", and the screen shows it as cancelled.
		reasons.getAdapter().getView(0, null, reasons).findViewById(R.id.cb_defined).performClick();
		dialog.findViewById(R.id.btn_again_add_shop).performClick();
		assertTrue(toastSays("订单已取消"));
		assertTrue(waitFor(() -> text(a, R.id.tv_activity_activity_orderform_detail_orderstate).equals("已取消")));
		assertEquals("0", Shop.str(order, "orderStatus"));
		// The cancelled order's product 101 is back in the member's cart with quantity 2.
		assertEquals(2, member.cart.get("101").qty);
	}

	@Test
	public void anEInvoiceIsOpenedOrMailedToAValidAddress() throws Exception {
		JsonObject order = order("2");
		OrderFormDetailActivity a = open(order);
		// A status-2 order with an e-invoice offers both viewing and mailing.
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_invoice_mail).getVisibility());
		tap(a, R.id.btn_see_invoice);
		// Viewing opens the order's invoiceUrl.
		assertEquals(Shop.str(order, "invoiceUrl"), nextStarted(a).getDataString());
		tap(a, R.id.btn_invocie_send_mail);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.et_invoice_mail)).setText("zhang@shop");
		// The first address is refused, and mail_prompt is shown. The second one is accepted,
		// confirmed by a toast, and stored as the order's invoiceEmail.
		dialog.findViewById(R.id.alert_dialog_queding).performClick();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.mail_prompt).getVisibility());
		((TextView) dialog.findViewById(R.id.et_invoice_mail)).setText("zhang@shop.cn");
		dialog.findViewById(R.id.alert_dialog_queding).performClick();
		assertTrue(toastSays("电子发票已发送至zhang@shop.cn"));
		assertEquals("zhang@shop.cn", Shop.str(order, "invoiceEmail"));
	}

	@Test
	public void anOrderNotOnItsWayCannotBeCancelled() throws Exception {
		// A status-4 order shows as 待评价 and has no cancel in its header.
		OrderFormDetailActivity a = open(order("4"));
		assertEquals("待评价", text(a, R.id.tv_activity_activity_orderform_detail_orderstate));
		assertEquals(View.GONE, a.findViewById(R.id.tv_order_header_back).getVisibility());
	}
}
