/*
 * Tests the out-of-stock reminder against the test server's member 10001 from a bare activity.
 * login() attaches the member to the session, sets isFirstLaunch true and sets city to a phone
 * number, which the util reads as logged in with a bound phone. With both set, the reminder
 * reaches the member's arrivalNotices. Without login, the login screen opens and
 * checkStockRemindSuccess sends the reminder later. An empty id or an empty city stops it on the
 * device, and a session with no member is refused by the server.
 */
package com.zalrimex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_new.ActivityLogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Shop;

public class StockRemindUtilTest extends ShopTestBase {
	private Activity list;
	private Shop.Member member;

	@Before
	public void listScreen() {
		list = Robolectric.buildActivity(Activity.class).setup().get();
		member = server.shop.members.get("10001");
		AppGlobals.sessionId = server.shop.newSession().id;
		AppGlobals.isFirstLaunch = false;
		AppGlobals.city = "";
		// The singleton keeps the product waiting for login across tests, so it is emptied here.
		StockRemindUtil.getStockRemindUtil().loginIngProductId = "";
	}

	private void login() {
		server.shop.sessions.get(AppGlobals.sessionId).member = member;
		AppGlobals.isFirstLaunch = true;
		AppGlobals.city = "13800000000";
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	@Test
	public void aMemberWithAPhoneIsToldOnArrival() throws Exception {
		login();
		StockRemindUtil.getStockRemindUtil().stockRemindClick(list, "103");
		assertTrue(waitFor(() -> member.arrivalNotices.contains("103")));
		assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("当商品到货时，\n会通过手机短信通知您")));
	}

	@Test
	public void withoutLoginTheLoginScreenOpensAndTheReminderWaits() throws Exception {
		StockRemindUtil.getStockRemindUtil().stockRemindClick(list, "103");
		assertEquals(ActivityLogin.class.getName(), nextStarted(list).getComponent().getClassName());
		// The id is held so that checkStockRemindSuccess can send it after login without being
		// given it again.
		assertEquals("103", StockRemindUtil.getStockRemindUtil().loginIngProductId);
		login();
		StockRemindUtil.getStockRemindUtil().checkStockRemindSuccess(list);
		assertTrue(waitFor(() -> member.arrivalNotices.contains("103")));
	}

	@Test
	public void anEmptyProductIdSendsNothing() {
		login();
		StockRemindUtil.getStockRemindUtil().stockRemindClick(list, "");
		assertEquals("数据异常\n请刷新重试", toast());
		assertTrue(member.arrivalNotices.isEmpty());
	}

	@Test
	public void withoutAPhoneTheBindDialogShows() {
		login();
		AppGlobals.city = "";
		StockRemindUtil.getStockRemindUtil().stockRemindClick(list, "103");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(member.arrivalNotices.isEmpty());
	}

	@Test
	public void theBindDialogShowsOnTheScreenTappedAfterAnEarlierScreenClosed() {
		login();
		AppGlobals.city = "";
		ActivityController<Activity> earlier = Robolectric.buildActivity(Activity.class).setup();
		StockRemindUtil.getStockRemindUtil().stockRemindClick(earlier.get(), "103");
		earlier.pause().stop().destroy();
		StockRemindUtil.getStockRemindUtil().stockRemindClick(list, "103");
		// The dialog's context wraps an activity; its base must be the screen just tapped, not the
		// destroyed one from the first click.
		assertSame(list, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}

	@Test
	public void theServerRefusesASessionWithoutMember() throws Exception {
		login();
		// Only the server-side member is removed; the device still looks logged in, so the request
		// is sent and then refused.
		server.shop.sessions.get(AppGlobals.sessionId).member = null;
		StockRemindUtil.getStockRemindUtil().stockRemindClick(list, "103");
		assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("请先登录")));
		assertFalse(member.arrivalNotices.contains("103"));
	}
}
