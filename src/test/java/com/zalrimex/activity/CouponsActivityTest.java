/*
 * Exercises the coupon screen: listing the member's usable coupons, switching to the unavailable
 * tab, and activating a code through a dialog. Whether a code was accepted is checked against the
 * coupon count the shop keeps in member data. open waits until two coupons are listed, the seeded
 * count the later assertions start from.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Shop;

public class CouponsActivityTest extends AccountTestBase {

	private CouponsActivity open() throws Exception {
		CouponsActivity a = Robolectric.buildActivity(CouponsActivity.class).setup().get();
		assertTrue(waitFor(() -> a.couponList != null && a.couponList.size() == 2));
		return a;
	}

	/** Opens the activate dialog, enters the code and confirms. */
	private static void activate(CouponsActivity a, String code) {
		tap(a, R.id.tv_order_cancle);
		// The code goes into the field the activity holds, then the confirm button of the latest
		// dialog is found and clicked.
		a.etCodeNum.setText(code);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.findViewById(R.id.alert_dialog_queding).performClick();
	}

	@Test
	public void listsTheUsableCouponsAndActivatesACode() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		CouponsActivity a = open();
		assertEquals("满99减10", a.couponList.get(0).getTitle());
		// A code containing a dash is accepted, raising the listed coupons from 2 to 3 and the
		// stored count to 3.
		activate(a, "8002-0001");
		assertTrue(toastSays("激活成功"));
		assertTrue(waitFor(() -> a.couponList.size() == 3));
		assertEquals("3", Shop.str(m.data, "coupons"));
	}

	@Test
	public void theUnavailableTabShowsUsedCouponsBehindThePlaceholderRow() throws Exception {
		loggedIn(seedMember());
		CouponsActivity a = open();
		tap(a, R.id.tv_chunboquan_not_available);
		assertTrue(waitFor(() -> a.disabledCouponList.size() == 1 && a.couponList.size() == 1));
		// After the switch, the usable list holds one placeholder with number -1, while the used
		// coupon sits in disabledCouponList.
		assertEquals("-1", a.couponList.get(0).getCoupons_number());
		assertEquals("80010003", a.disabledCouponList.get(0).getCoupons_number());
	}

	@Test
	public void aCodeActivatedTwiceOrExpiredIsRefused() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		CouponsActivity a = open();
		activate(a, "80010001");
		assertTrue(toastSays("该券已被激活"));
		activate(a, "80020002");
		assertTrue(toastSays("该券已过期"));
		// Neither refused code changes the stored count of 2.
		assertEquals("2", Shop.str(m.data, "coupons"));
	}

	@Test
	public void anEmptyOrNonNumericCodeIsNotSent() throws Exception {
		loggedIn(seedMember());
		CouponsActivity a = open();
		activate(a, "");
		assertTrue(toastSays("券号不能为空！"));
		activate(a, "8002-00ab");
		assertTrue(toastSays("券号输入为非法字符"));
		// The fourth seeded coupon still has an empty member_id, so neither rejected input reached
		// the shop.
		assertEquals("", Shop.str(server.shop.seed.getAsJsonArray("coupon_list").get(3).getAsJsonObject(), "member_id"));
	}
}
