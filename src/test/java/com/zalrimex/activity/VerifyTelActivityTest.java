/*
 * Changes the logged-in member's phone across two screens. VerifyTelActivity first confirms a code
 * for the stored number, then the ChangeTelStep1Activity it starts takes a code for the new
 * number. For both phones, codes are read from the server's map under bind: plus the number.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class VerifyTelActivityTest extends AccountTestBase {

	/**
	 * Returns a six-digit code that can never equal the given one.
	 */
	private String wrong(String code) {
		return "000000".equals(code) ? "111111" : "000000";
	}

	/** The old phone's code on VerifyTelActivity, then the screen it opens. */
	private ChangeTelStep1Activity verifiedOldPhone() throws Exception {
		VerifyTelActivity a = Robolectric.buildActivity(VerifyTelActivity.class).setup().get();
		assertEquals("13800000000", text(a, R.id.et_tel));
		// The stored number is shown on this first screen and cannot be edited.
		assertFalse(a.findViewById(R.id.et_tel).isEnabled());
		tap(a, R.id.bt_get_verify);
		assertTrue(waitFor(() -> server.shop.codes.containsKey("bind:13800000000")));
		String code = server.shop.codes.get("bind:13800000000");
		type(a, R.id.et_ver, wrong(code));
		tap(a, R.id.bt_verification);
		assertTrue(toastSays("验证失败，请重新获取"));
		type(a, R.id.et_ver, code);
		tap(a, R.id.bt_verification);
		assertTrue(toastSays("验证成功"));
		Intent next = nextStarted(a);
		assertEquals(ChangeTelStep1Activity.class.getName(), next.getComponent().getClassName());
		// The second screen is built from the exact Intent the first one started, so its extras
		// carry over.
		return Robolectric.buildActivity(ChangeTelStep1Activity.class, next).setup().get();
	}

	@Test
	public void theOldPhoneThenACodeToTheNewOneChangesIt() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		ChangeTelStep1Activity b = verifiedOldPhone();
		assertEquals("更换验证手机", text(b, R.id.tv_title_activity_verify_tel));
		type(b, R.id.et_tel, "13900000008");
		tap(b, R.id.bt_get_verify);
		assertTrue(waitFor(() -> server.shop.codes.containsKey("bind:13900000008")));
		String code = server.shop.codes.get("bind:13900000008");
		type(b, R.id.et_ver, wrong(code));
		tap(b, R.id.bt_verification);
		// A wrong code for the new number shows a server-error toast and leaves the mobile at the
		// old number.
		assertTrue(toastSays("服务器异常，请稍后再试"));
		assertEquals("13800000000", Shop.str(m.data, "mobile"));
		type(b, R.id.et_ver, code);
		tap(b, R.id.bt_verification);
		assertTrue(toastSays("验证成功"));
		assertTrue(b.isFinishing());
		assertEquals("13900000008", Shop.str(m.data, "mobile"));
	}

	@Test
	public void aPhoneOfAnotherAccountIsRefused() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		// Member 10002 is given the target number, so the refusal comes from that number being
		// bound to another account.
		server.shop.members.get("10002").data.addProperty("mobile", "13900000003");
		ChangeTelStep1Activity b = verifiedOldPhone();
		type(b, R.id.et_tel, "13900000003");
		// No code was requested for this number. The refusal must come anyway, and the screen
		// stays open.
		type(b, R.id.et_ver, "123456");
		tap(b, R.id.bt_verification);
		assertTrue(toastSays("该手机号已被其他账号绑定"));
		assertFalse(b.isFinishing());
		assertEquals("13800000000", Shop.str(m.data, "mobile"));
	}
}
