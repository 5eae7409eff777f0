/*
 * Drives the gift-card screen against the test shop server. Each test logs in the seeded member,
 * waits for that member's one seeded card to load, then fills the bind dialog. It checks the
 * refreshed card list, the toast shown, and the gift-card total stored on the member.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Shop;

public class UseZalriMexCardActivityTest extends AccountTestBase {

	/**
	 * Returns only after cardList holds exactly the one seeded card, so every test starts from a
	 * loaded list.
	 */
	private UseZalriMexCardActivity open() throws Exception {
		UseZalriMexCardActivity a = Robolectric.buildActivity(UseZalriMexCardActivity.class).setup().get();
		assertTrue(waitFor(() -> a.cardList != null && a.cardList.size() == 1));
		return a;
	}

	/**
	 * The tap must open the bind dialog, because the confirm button is then taken from the latest
	 * AlertDialog. The number and password go into the activity's own input fields.
	 */
	private static void bind(UseZalriMexCardActivity a, String code, String password) {
		tap(a, R.id.tv_order_cancle);
		a.cardNumberInput.setText(code);
		a.passwordInput.setText(password);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alert_dialog_queding).performClick();
	}

	@Test
	public void listsTheMembersCardsAndBindsANewOne() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		UseZalriMexCardActivity a = open();
		assertEquals("50.00", a.cardList.get(0).getRemain_value());
		// Binding this card raises the total from 50.00 to 250.00, so the card adds 200.00. The
		// number is typed with dashes here and without them in the other tests.
		bind(a, "6001-0001-0002-0002", "246810");
		assertTrue(waitFor(() -> a.cardList.size() == 2));
		assertEquals("250.00", Shop.str(m.data, "giftcard"));
	}

	@Test
	public void aWrongPasswordOrAnExpiredCardIsRefused() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		UseZalriMexCardActivity a = open();
		bind(a, "6001000100020002", "000000");
		assertTrue(toastSays("礼品卡密码错误"));
		bind(a, "6001000100030003", "135790");
		assertTrue(toastSays("礼品卡激活失败"));
		// Neither refused attempt changes the stored 50.00 total.
		assertEquals("50.00", Shop.str(m.data, "giftcard"));
	}

	@Test
	public void anEmptyNumberOrPasswordIsNotSent() throws Exception {
		loggedIn(seedMember());
		UseZalriMexCardActivity a = open();
		bind(a, "6001000100020002", "");
		// Only the toast is checked here.
		assertTrue(toastSays("卡号或密码不能为空！"));
	}
}
