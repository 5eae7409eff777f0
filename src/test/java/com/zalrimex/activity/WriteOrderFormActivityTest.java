/*
 * Runs the order form end to end against the test shop server. The open helper seeds both the
 * app's global cart list and the member's cart on the server, builds the form, and returns once
 * order info, a toast or a next screen appears. Each test then toggles a deduction or visits a
 * sub-screen, submits, and checks the order the server recorded through Shop.order or Shop.orders.
 * Sub-screens are built from the Intent the form started, and afterwards the form is cycled
 * through pause to resume, as when the user returns, so it shows their result.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.shopping_cart.BeanSC_product;
import com.zalrimex.ui.CB_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;

import shopserver.Shop;

/** Order form: address and order info from the server, deductions, pay password, submit; a package's goods. */
public class WriteOrderFormActivityTest extends AccountTestBase {
	/**
	 * The seeded member, logged in before each test and given cart lines by open.
	 */
	private Shop.Member member;
	/**
	 * Controller of the last opened form, kept so a test can replay the return lifecycle after a
	 * sub-screen.
	 */
	private ActivityController<WriteOrderFormActivity> form;

	@Before
	public void login() {
		member = loggedIn(seedMember());
		// The address is static, so it is cleared here; otherwise a previous test's choice would
		// carry into this one.
		WriteOrderFormActivity.consigneeAddress = null;
	}

	/** The form as the cart opens it, with these checked lines (id, quantity, ...), once the order info arrived. */
	private WriteOrderFormActivity open(Object... lines) throws Exception {
		// Replaces the global list so lines from an earlier test are not submitted as well.
		AppGlobals.cartProducts = new ArrayList<>();
		// Arguments come in pairs, id then quantity. An odd count would read past the end, and a
		// non-Integer quantity would fail the cast. For open("101", 2, "104", 3) the loop runs
		// twice, with i at 0 and then 2.
		for (int i = 0; i < lines.length; i += 2) {
			BeanSC_product p = new BeanSC_product();
			p.setProduct_id((String) lines[i]);
			p.setQuantity((Integer) lines[i + 1]);
			p.setIscheck(true);
			AppGlobals.cartProducts.add(p);
			// The same line goes into the member's cart on the server; submitting removes it
			// there, as one test checks.
			member.cart.put((String) lines[i], new Shop.Line((Integer) lines[i + 1]));
		}
		form = Robolectric.buildActivity(WriteOrderFormActivity.class).setup();
		WriteOrderFormActivity a = form.get();
		// The wait is not asserted, because the out-of-stock test expects a started screen instead
		// of order info.
		waitFor(() -> a.orderAdapter != null || toast().length() > 0 || shadowOf(a).peekNextStartedActivity() != null);
		CB_Activity.finishing = true;
		return a;
	}

	/**
	 * Local overload so calls in this class get a ShadowActivity without a static import of
	 * Shadows.shadowOf.
	 */
	private static org.robolectric.shadows.ShadowActivity shadowOf(android.app.Activity a) {
		return org.robolectric.Shadows.shadowOf(a);
	}

	@Test
	public void aFailedAddressListStillLoadsTheOrderInfo() throws Exception {
		// Every address-list request throws on the server side, yet the order info must still
		// arrive.
		server.route("/Address/getList", r -> { throw new IllegalStateException("down"); });
		assertTrue(open("101", 2).orderAdapter != null);
	}

	@Test
	public void submitsTheCheckedLinesAsAnUnpaidOrderAndOpensTheCashier() throws Exception {
		WriteOrderFormActivity a = open("101", 2);
		// Two of product 101 come to 89.8, which is shown without a trailing zero on screen and
		// stored as 89.80.
		assertTrue(text(a, R.id.tv_payMoney).contains("89.8"));
		// The recipient's name may appear in either of two views, so both are accepted.
		assertTrue(text(a, R.id.tv_recipients).contains("张三") || text(a, R.id.textv_recipients).contains("张三"));
		a.findViewById(R.id.bt_commit_form).performClick();
		Intent pay = nextStarted(a);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		String id = pay.getBundleExtra("bundle").getString("orderIds");
		// Status 1 is the unpaid state; the submitted line has also left the server cart.
		assertEquals("1", Shop.str(Shop.order(member, id), "orderStatus"));
		assertEquals("89.80", Shop.str(Shop.order(member, id), "payMoney"));
		assertFalse(member.cart.containsKey("101"));
		PayActivity cashier = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
		CB_Activity.finishing = true;
		assertEquals("订单已提交，您还需付款￥89.8", text(cashier, R.id.tv_money));
		// Choosing this payment row starts a screen with flag 1 and a pay number that contains the
		// amount, while the order stays at status 1.
		cashier.findViewById(R.id.rl_zfbPay).performClick();
		assertEquals("1", nextStarted(cashier).getStringExtra("flag"));
		assertTrue(cashier.payNo.contains("89.80"));
		assertEquals("1", Shop.str(Shop.order(member, id), "orderStatus"));
	}

	@Test
	public void aCouponChosenOnItsScreenIsTakenOffTheOrderAndUsed() throws Exception {
		// Two of 101 and three of 104 total 109.50 before the coupon; taking off 10.00 leaves the
		// 99.50 checked below.
		WriteOrderFormActivity a = open("101", 2, "104", 3);
		a.findViewById(R.id.ll_coupons_parse).performClick();
		CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class, nextStarted(a)).setup().get();
		assertTrue(waitFor(() -> coupons.couponList != null && coupons.couponList.size() == 2));
		CB_Activity.finishing = true;
		// Picks the first of the two coupons. The form shows the deduction only after it goes
		// through the return lifecycle.
		coupons.couponListView.performItemClick(null, 0, 0);
		form.pause().stop().restart().start().resume();
		assertTrue(waitFor(() -> text(a, R.id.tv_coupons_parse).equals("已抵用10.0元")));
		CB_Activity.finishing = true;
		a.findViewById(R.id.bt_commit_form).performClick();
		JsonObject order = Shop.order(member, nextStarted(a).getBundleExtra("bundle").getString("orderIds"));
		assertEquals("10.00", Shop.str(order, "cashCoupon"));
		assertEquals("99.50", Shop.str(order, "payMoney"));
		// The first seeded coupon's is_enable becomes 3 once an order uses it.
		assertEquals("3", Shop.str(server.shop.seed.getAsJsonArray("coupon_list").get(0).getAsJsonObject(), "is_enable"));
	}

	@Test
	public void aDeliveryDateChosenInThePickerShowsAndGoesWithTheOrder() throws Exception {
		WriteOrderFormActivity a = open("101", 2);
		View row = ((ListView) a.findViewById(R.id.lv_orderform)).getChildAt(0);
		assertEquals("明天", ((TextView) row.findViewById(R.id.tv_day)).getText().toString());
		row.findViewById(R.id.tv_modify).performClick();
		// The cast works only because the modify tap opened the time picker as the latest dialog.
		OrderTimeSelectDialog picker = (OrderTimeSelectDialog) ShadowDialog.getLatestDialog();
		((CheckBox) picker.adapter.getView(4, null, null).findViewById(R.id.cb_time)).setChecked(true);
		picker.findViewById(R.id.bt_time_sure).performClick();
		LocalDate day = LocalDate.now().plusDays(2);
		// The weekday character is picked from the seven-character string at ISO day number minus
		// one; for example, a Wednesday (day 3) takes index 2.
		String shown = String.format("%02d月%02d日（周%c）", day.getMonthValue(), day.getDayOfMonth(), "一二三四五六日".charAt(day.getDayOfWeek().getValue() - 1));
		// The row's time text ends with a space after the formatted day.
		assertTrue(waitFor(() -> ((TextView) row.findViewById(R.id.tv_time)).getText().toString().equals(shown + " ")));
		a.findViewById(R.id.bt_commit_form).performClick();
		String id = nextStarted(a).getBundleExtra("bundle").getString("orderIds");
		// The order stores the same day in ISO year-month-day form.
		assertEquals(day.toString(), Shop.str(Shop.order(member, id), "bookDate"));
	}

	@Test
	public void pointsCoverOnlyTheGoodsAndAnOrderComingToZeroIsPaid() throws Exception {
		// Four of product 107 cost 107.20, and points pay for it at 100 points per unit: 20000
		// minus 10720 leaves the 9280 asserted below.
		member.data.addProperty("points", "20000");
		WriteOrderFormActivity a = open("107", 4);
		a.findViewById(R.id.tb_write_form_jifen).performClick();
		assertTrue(text(a, R.id.tv_payMoney).contains("0.0"));
		a.findViewById(R.id.bt_commit_form).performClick();
		Intent result = nextStarted(a);
		// With a zero total the cashier is skipped: the result screen opens with flag 0, and the
		// order is stored at status 2.
		assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("0", result.getStringExtra("flag"));
		JsonArray orders = Shop.orders(member);
		assertEquals("2", Shop.str(orders.get(0).getAsJsonObject(), "orderStatus"));
		assertEquals("107.20", Shop.str(orders.get(0).getAsJsonObject(), "memberPointsPrice"));
		assertEquals("9280", Shop.str(member.data, "points"));
	}

	@Test
	public void aGiftCardPaymentIsRecordedOnTheCard() throws Exception {
		member.data.addProperty("pay_password", "654321");
		WriteOrderFormActivity a = open("101", 2);
		a.findViewById(R.id.tb_write_form_zalrimex_card).performClick();
		a.findViewById(R.id.bt_commit_form).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.et_psw)).setText("654321");
		a.lastClickTime = 0;
		dialog.findViewById(R.id.alert_dialog_queding).performClick();
		nextStarted(a);
		JsonObject order = Shop.orders(member).get(0).getAsJsonObject();
		// Only a nonzero card deduction is required; this test does not fix its exact amount.
		assertNotEquals("0.00", Shop.str(order, "giftcardPrice"));
		JsonObject card = server.shop.seed.getAsJsonArray("giftcards").get(0).getAsJsonObject();
		JsonArray used = card.getAsJsonArray("used");
		// The card's newest use entry must point at this order and carry the same amount as the
		// order's giftcardPrice.
		JsonObject spent = used.get(used.size() - 1).getAsJsonObject();
		assertEquals(Shop.str(order, "orderId"), Shop.str(spent, "order_id"));
		assertEquals(Shop.str(order, "giftcardPrice"), Shop.str(spent, "deduct_amount"));
		// The member's gift-card total follows the card's remaining value.
		assertEquals(Shop.str(member.data, "giftcard"), Shop.str(card, "remain_value"));
	}

	@Test
	public void theBalanceAsksForThePayPassword() throws Exception {
		member.data.addProperty("pay_password", "654321");
		WriteOrderFormActivity a = open("101", 2);
		a.findViewById(R.id.tb_write_form_balance).performClick();
		a.findViewById(R.id.bt_commit_form).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText pwd = dialog.findViewById(R.id.et_psw);
		pwd.setText("111111");
		a.lastClickTime = 0;
		dialog.findViewById(R.id.alert_dialog_queding).performClick();
		assertTrue(toastSays("支付密码错误"));
		// After the wrong password the same dialog is used again for the right one.
		pwd.setText("654321");
		a.lastClickTime = 0;
		dialog.findViewById(R.id.alert_dialog_queding).performClick();
		Intent pay = nextStarted(a);
		String id = pay.getBundleExtra("bundle").getString("orderIds");
		// The whole 12.50 balance is taken: 89.80 minus 12.50 leaves 77.30 to pay, and the balance
		// falls to 0.00.
		assertEquals("12.50", Shop.str(Shop.order(member, id), "accountMoney"));
		assertEquals("77.30", Shop.str(Shop.order(member, id), "payMoney"));
		assertEquals("0.00", Shop.str(member.data, "balance"));
	}

	@Test
	public void theInvoiceChosenOnItsScreenGoesWithTheOrder() throws Exception {
		WriteOrderFormActivity a = open("101", 2);
		a.findViewById(R.id.ll_demand_invoice).performClick();
		InvoiceDetailActivity invoice = Robolectric.buildActivity(InvoiceDetailActivity.class, nextStarted(a)).setup().get();
		((RadioButton) invoice.findViewById(R.id.radiobutton_2)).setChecked(true);
		tap(invoice, R.id.bt_invoice_detail_confirm);
		assertTrue(toast().contains("请输入单位名称"));
		assertFalse(invoice.isFinishing());
		type(invoice, R.id.et_company_invoice, "春天公司");
		((RadioButton) invoice.findViewById(R.id.radiobutton_4)).setChecked(true);
		tap(invoice, R.id.bt_invoice_detail_confirm);
		assertTrue(invoice.isFinishing());
		// The company name is saved first in a comma-separated history in the network_url
		// preferences.
		assertTrue(invoice.getSharedPreferences("network_url", 0).getString("history", "").startsWith("春天公司,"));
		// Replays the return from the invoice screen; only after this does the chosen content show
		// on the form.
		form.pause().stop().restart().start().resume();
		assertTrue(waitFor(() -> text(a, R.id.tv_write_form_kind).equals("食品")));
		CB_Activity.finishing = true;
		a.findViewById(R.id.bt_commit_form).performClick();
		String id = nextStarted(a).getBundleExtra("bundle").getString("orderIds");
		assertEquals("春天公司", Shop.str(Shop.order(member, id), "invoiceTitle"));
		assertEquals("食品", Shop.str(Shop.order(member, id), "invoiceContent"));
	}

	@Test
	public void withoutAnAddressNothingIsSubmitted() throws Exception {
		// An empty address array leaves the member without any address.
		member.data.add("addresses", new JsonArray());
		WriteOrderFormActivity a = open("101", 1);
		a.findViewById(R.id.bt_commit_form).performClick();
		assertTrue(toastSays("请先设置地址"));
		// The seeded member already has 8 orders; a count still at 8 shows that nothing was
		// created.
		assertEquals(8, Shop.orders(member).size());
	}

	@Test
	public void aLineOutOfStockOpensTheStockErrors() throws Exception {
		// Eleven of product 102 exceed its stock of 10, so open returns with the error screen
		// started instead of order info.
		WriteOrderFormActivity a = open("102", 11);
		assertEquals(OrderErronActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertEquals(10, OrderErronActivity.outOfStockItems.get(0).getStockNum());
	}

	@Test
	public void aPackagesGoodsListShowsItsLines() throws Exception {
		WriteOrderFormActivity a = open("101", 1, "104", 2);
		TextView row = new TextView(a);
		// Calls the form's row callback directly with a throwaway view, which stands in for
		// tapping the package row.
		a.onClick(row, row, 0, R.id.ll_write_orderform_list_fenbao, "");
		Intent list = nextStarted(a);
		GoodsListActivity g = Robolectric.buildActivity(GoodsListActivity.class, list).setup().get();
		// The count is 2, the number of lines, although the quantities add up to 3.
		assertEquals("共有2件商品", text(g, R.id.tv_order_cancle));
	}
}
