/*
 * Walks through the pay-password reset by email. The screen fills in the bound address and locks
 * it, then asks the shop for a code stored under "pay:" plus that address. It refuses a wrong
 * code; on the right one it opens the new-password screen and finishes, and the shop session
 * records the member as having passed pay_reset.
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

public class FogetPsw_emailActivityTest extends AccountTestBase {

	private FogetPsw_emailActivity open() {
		return Robolectric.buildActivity(FogetPsw_emailActivity.class).setup().get();
	}

	@Test
	public void theBoundEmailsCodeLeadsToTheNewPayPassword() throws Exception {
		loggedIn(seedMember());
		FogetPsw_emailActivity a = open();
		assertEquals("找回支付密码", text(a, R.id.tv_title_activity_verify_mail));
		assertEquals("test@shop.example", text(a, R.id.et_mail));
		assertFalse(a.findViewById(R.id.et_mail).isEnabled());
		tap(a, R.id.bt_get_verify_mail);
		assertTrue(waitFor(() -> server.shop.codes.containsKey("pay:test@shop.example")));
		String code = server.shop.codes.get("pay:test@shop.example");
		// Chooses a wrong code that cannot equal the one the shop generated.
		type(a, R.id.et_ver_mail, "0000".equals(code) ? "1111" : "0000");
		tap(a, R.id.bt_verification_mail);
		assertTrue(toastSays("验证失败，请重新获取"));
		assertFalse(a.isFinishing());
		type(a, R.id.et_ver_mail, code);
		tap(a, R.id.bt_verification_mail);
		assertTrue(toastSays("验证成功"));
		Intent next = nextStarted(a);
		assertEquals(SetPayPwdFromForgetPayPwd.class.getName(), next.getComponent().getClassName());
		assertTrue(a.isFinishing());
		// The session kept under the app's current session id records member 10001 as having
		// passed the pay reset check.
		assertEquals("10001", server.shop.sessions.get(com.zalrimex.cache.AppGlobals.sessionId).passed.get("pay_reset"));
	}

	@Test
	public void anEmptyOrForeignEmailIsRefused() throws Exception {
		// With member 10002 logged in, the first request finds the field empty, and typing member
		// 10001's address is refused.
		loggedIn(server.shop.members.get("10002"));
		FogetPsw_emailActivity a = open();
		tap(a, R.id.bt_get_verify_mail);
		assertTrue(toastSays("请输入邮箱"));
		type(a, R.id.et_mail, "test@shop.example");
		tap(a, R.id.bt_get_verify_mail);
		assertTrue(toastSays("邮箱输入错误"));
		assertFalse(server.shop.codes.containsKey("pay:test@shop.example"));
	}
}
