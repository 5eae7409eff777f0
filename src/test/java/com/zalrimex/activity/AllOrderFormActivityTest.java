/*
 * Runs the order list against the seed member's eight orders on the shop server. Each test logs in
 * through login and opens the list for a tab with open, which waits until either the list or the
 * blank page shows. It then idles the main looper for two more seconds. Rows are read through the
 * order adapter and tapped through click. Outcomes are checked as a started intent, a toast, or
 * the member's orders and cart on the server. The current tab and the global cart are statics, so
 * they are reset before each test.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_register.ActivityLoginAndRegister;
import com.zalrimex.ui.CB_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import shopserver.Shop;

/** Order list with its tabs, counters and paging; row actions: pay, confirm receipt, buy again, evaluate, detail. */
public class AllOrderFormActivityTest extends AccountTestBase {
	/**
	 * The logged-in seed member whose orders and cart the server holds; some tests change its data
	 * before the list is opened.
	 */
	private Shop.Member member;

	@Before
	public void login() {
		member = loggedIn(seedMember());
		// Both are statics, so without this they would carry the previous test's tab and cart into
		// this one.
		AllOrderFormActivity.currentTab = 0;
		AppGlobals.cartProducts = null;
	}

	/** The list as the "my" page opens it for a tab (flag), with its first page shown. */
	private AllOrderFormActivity open(String flag) throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), AllOrderFormActivity.class).putExtra("flag", flag);
		AllOrderFormActivity a = Robolectric.buildActivity(AllOrderFormActivity.class, i).setup().get();
		assertTrue(waitFor(() -> a.dragListView.getVisibility() == View.VISIBLE || a.llBlankPage.getVisibility() == View.VISIBLE));
		// Two more seconds of looper time let any delayed main-thread work that follows the first
		// page run before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return a;
	}

	private static View row(AllOrderFormActivity a, int position) {
		return a.orderAdapter.getView(position, null, a.dragListView);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** A real tap on a row's view. */
	private static void click(View row, int id) {
		CB_Activity.finishing = true;
		row.findViewById(id).performClick();
	}

	@Test
	public void showsTheMembersOrdersNewestFirstWithTheCounters() throws Exception {
		AllOrderFormActivity a = open("0");
		assertEquals(8, a.orderDetailList.size());
		View first = row(a, 0);
		// Orders come newest first, so row 0 is the server's first order.
		assertEquals(Shop.str(Shop.orders(member).get(0).getAsJsonObject(), "orderId"), text(first, R.id.tv_ding_dan_number));
		assertEquals("待付款", text(first, R.id.tv_order_state));
		assertEquals("共2件商品", text(first, R.id.tv_count));
		assertEquals("￥89.8", text(first, R.id.tv_shi_fu));
		assertEquals("8", a.tvAllNumber.getText().toString());
		assertEquals("1", a.tvPendingPaymentNumber.getText().toString());
		assertEquals("2", a.tvPendingReviewNumber.getText().toString());
	}

	@Test
	public void aTabListsOnlyItsOrdersAndSplitOrdersOnlyTheirMatchingChildren() throws Exception {
		// Tab 3 holds the orders awaiting receipt. The second of them is a split order with only
		// one matching child, so the parent keeps just that child.
		AllOrderFormActivity a = open("3");
		assertEquals(2, a.orderDetailList.size());
		assertEquals("待收货", text(row(a, 0), R.id.tv_order_state));
		assertEquals(1, a.orderDetailList.get(1).getIsParent());
		assertEquals(1, a.orderDetailList.get(1).getChildList().size());
		CB_Activity.finishing = true;
		// Switching to the awaiting-payment tab reloads the list with its one order.
		a.findViewById(R.id.tv_dai_fu_kuan).performClick();
		assertTrue(waitFor(() -> a.orderDetailList.size() == 1));
		assertEquals("待付款", text(row(a, 0), R.id.tv_order_state));
	}

	@Test
	public void pullingUpLoadsTheNextPageUntilAnEmptyOne() throws Exception {
		// Five more orders make thirteen, so the first page holds ten and the footer's page holds
		// the other three.
		for (int i = 0; i < 5; i++) {
			server.shop.addOrder(member, "2", Map.of("104", 1));
		}
		AllOrderFormActivity a = open("0");
		assertEquals(10, a.orderDetailList.size());
		int footer = a.dragListView.getAdapter().getCount() - 1;
		a.dragListView.getAdapter().getView(footer, null, a.dragListView).performClick();
		assertTrue(waitFor(() -> a.orderDetailList.size() == 13));
		// After three more rows the footer sits three positions further on. Its page comes back
		// empty and the footer is removed, leaving 13.
		a.dragListView.getAdapter().getView(footer + 3, null, a.dragListView).performClick();
		assertTrue(waitFor(() -> a.dragListView.getFooterViewsCount() == 0));
		assertEquals(13, a.orderDetailList.size());
	}

	@Test
	public void withoutOrdersTheBlankPageLeadsHome() throws Exception {
		// With an empty order array the list has nothing to show and the blank page appears in its
		// place.
		member.data.add("orders", new JsonArray());
		AllOrderFormActivity a = open("0");
		assertEquals(View.VISIBLE, a.llBlankPage.getVisibility());
		a.findViewById(R.id.btn_blank_page_go_shopping).performClick();
		Intent next = nextStarted(a);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("home", next.getStringExtra("flag"));
	}

	@Test
	public void notLoggedInGoesToLogin() throws Exception {
		AppGlobals.isFirstLaunch = false;
		AllOrderFormActivity a = Robolectric.buildActivity(AllOrderFormActivity.class).setup().get();
		assertEquals(ActivityLoginAndRegister.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void confirmingReceiptMovesTheOrderToReview() throws Exception {
		AllOrderFormActivity a = open("0");
		// Row 2 is awaiting receipt; its main button confirms receipt through an alert dialog.
		View row = row(a, 2);
		String id = text(row, R.id.tv_ding_dan_number);
		assertEquals("确认收货", text(row, R.id.tv_go_pay));
		click(row, R.id.tv_go_pay);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CB_Activity.finishing = true;
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(toastSays("确认收货成功！"));
		assertEquals("4", Shop.str(Shop.order(member, id), "orderStatus"));
		// The server now holds status 4, and once the list reloads the row shows 待评价.
		assertTrue(waitFor(() -> "待评价".equals(text(row(a, 2), R.id.tv_order_state))));
	}

	@Test
	public void payingAnOpenOrderOpensTheCashier() throws Exception {
		AllOrderFormActivity a = open("0");
		View row = row(a, 0);
		// The cashier gets the order id and the paid total, without the currency sign, in one
		// bundle.
		click(row, R.id.tv_go_pay);
		Intent pay = nextStarted(a);
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(text(row, R.id.tv_ding_dan_number), pay.getBundleExtra("bundle").getString("orderIds"));
		assertEquals("89.8", pay.getBundleExtra("bundle").getString("total_pay_price"));
	}

	@Test
	public void anOrderPastItsPayDayIsCancelledInsteadOfPaid() throws Exception {
		// The old date puts the open order past its pay limit. Tapping pay then shows a dialog
		// other than the progress dialog, and the server's status for the order becomes 0.
		Shop.orders(member).get(0).getAsJsonObject().addProperty("date", "2016-05-12");
		AllOrderFormActivity a = open("0");
		click(row(a, 0), R.id.tv_go_pay);
		assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != a.progressDialog && ShadowDialog.getLatestDialog().isShowing()));
		assertTrue(ShadowDialog.getLatestDialog() != null);
		assertEquals("0", Shop.str(Shop.orders(member).get(0).getAsJsonObject(), "orderStatus"));
	}

	@Test
	public void buyingAgainPutsASingleProductInTheCartAndListsSeveral() throws Exception {
		AllOrderFormActivity a = open("0");
		// Row 7 is a cancelled order with the single product 104, so buying again puts it straight
		// in the cart. Row 4 holds several products and opens the list of them instead.
		View cancelled = row(a, 7);
		assertEquals("已取消", text(cancelled, R.id.tv_order_state));
		click(cancelled, R.id.tv_cancle_order);
		assertTrue(waitFor(() -> member.cart.containsKey("104")));
		click(row(a, 4), R.id.tv_cancle_order);
		Intent list = nextStarted(a);
		assertEquals(ActivityOrderListDetail.class.getName(), list.getComponent().getClassName());
		assertEquals(a.orderDetailList.get(4).getOrderId(), list.getStringExtra("orderid"));
	}

	@Test
	public void buyingAgainAFailedDeliveryPutsTheProductInTheCart() throws Exception {
		// Status 6 marks the last order's delivery as failed; its main button then reads 再次购买 and
		// buys again.
		Shop.orders(member).get(7).getAsJsonObject().addProperty("orderStatus", "6");
		AllOrderFormActivity a = open("0");
		View failed = row(a, 7);
		assertEquals("再次购买", text(failed, R.id.tv_go_pay));
		click(failed, R.id.tv_go_pay);
		assertTrue(waitFor(() -> member.cart.containsKey("104")));
	}

	@Test
	public void evaluatingOpensTheReviewOrTheListOfProductsToReview() throws Exception {
		AllOrderFormActivity a = open("0");
		// Row 5 has one product to review and opens that review; row 4 has several and opens the
		// list of them, keyed by order id.
		click(row(a, 5), R.id.tv_go_pay);
		Intent review = nextStarted(a);
		assertEquals(EvaluateAndOrderActivity.class.getName(), review.getComponent().getClassName());
		assertEquals("107", review.getStringExtra("product_id"));
		click(row(a, 4), R.id.tv_go_pay);
		Intent list = nextStarted(a);
		assertEquals(EvaluteOrderListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(a.orderDetailList.get(4).getOrderId(), list.getStringExtra("order_id"));
	}

	@Test
	public void rowsOpenTheOrderOrTheSplitOrder() throws Exception {
		AllOrderFormActivity a = open("0");
		// A plain order opens its detail from its item area; the split order in row 3 opens the
		// parent detail from its whole-order area.
		click(row(a, 1), R.id.ll_all_orderitem_one);
		Intent detail = nextStarted(a);
		assertEquals(OrderFormDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(a.orderDetailList.get(1).getOrderId(), detail.getStringExtra("order_id"));
		click(row(a, 3), R.id.ll_whole_order_area);
		Intent parent = nextStarted(a);
		assertEquals(ParentOrderFormDetailActivity.class.getName(), parent.getComponent().getClassName());
		assertEquals(a.orderDetailList.get(3).getOrderId(), parent.getStringExtra("order_id"));
	}
}
