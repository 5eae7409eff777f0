/*
 * Walks the email screen through three modes, chosen by the logged-in member's stored email:
 * binding when there is none, activating an unvalidated one, and changing a validated one in two
 * steps. Codes are read straight from the server's codes map. Each key is a purpose prefix plus
 * the address, so a test can type either the real code or one known to differ.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class VerifyEmailActivityTest extends AccountTestBase {

	/**
	 * Returns a four-digit code that can never equal the given one: 0000 maps to 1111, and
	 * anything else maps to 0000.
	 */
	private static String wrong(String code) {
		return "0000".equals(code) ? "1111" : "0000";
	}

	private VerifyEmailActivity open() {
		return Robolectric.buildActivity(VerifyEmailActivity.class).setup().get();
	}

	/** Asks for a code and returns it once the server has sent it. */
	private String code(VerifyEmailActivity a, String key) throws InterruptedException {
		tap(a, R.id.bt_get_verify_mail);
		// The key appears only once the server has issued the code; reading the map earlier would
		// get null.
		assertTrue(waitFor(() -> server.shop.codes.containsKey(key)));
		return server.shop.codes.get(key);
	}

	@Test
	public void aNewEmailIsBoundWithItsCode() throws Exception {
		Shop.Member m = loggedIn(server.shop.members.get("10002"));
		VerifyEmailActivity a = open();
		assertEquals("绑定邮箱", text(a, R.id.tv_title_activity_verify_mail));
		tap(a, R.id.bt_get_verify_mail);
		assertTrue(toastSays("邮箱不能为空"));
		type(a, R.id.et_mail, "new.mail");
		tap(a, R.id.bt_get_verify_mail);
		assertTrue(toastSays("请输入正确的邮箱"));
		type(a, R.id.et_mail, "new@mail.example");
		String code = code(a, "bind_email:new@mail.example");
		// A five-digit entry draws a different toast from the wrong four-digit code typed next.
		type(a, R.id.et_ver_mail, "12345");
		tap(a, R.id.bt_verification_mail);
		assertTrue(toastSays("验证码不正确！"));
		type(a, R.id.et_ver_mail, wrong(code));
		tap(a, R.id.bt_verification_mail);
		assertTrue(toastSays("验证码错误！"));
		// After the wrong code the member's email is still empty.
		assertEquals("", Shop.str(m.data, "email"));
		type(a, R.id.et_ver_mail, code);
		tap(a, R.id.bt_verification_mail);
		assertTrue(toastSays("绑定成功！"));
		assertTrue(a.isFinishing());
		assertEquals("new@mail.example", Shop.str(m.data, "email"));
		// A successful bind also leaves the new address in AppGlobals.searchKeyword and the cart
		// count at 1.
		assertEquals("new@mail.example", AppGlobals.searchKeyword);
		assertEquals(1, AppGlobals.cartCount);
	}

	@Test
	public void anEmailOfAnotherAccountIsRefused() throws Exception {
		loggedIn(server.shop.members.get("10002"));
		VerifyEmailActivity a = open();
		type(a, R.id.et_mail, "test@shop.example");
		tap(a, R.id.bt_get_verify_mail);
		assertTrue(toastSays("该邮箱已经被其他账号绑定"));
		// The address already used by the seeded member is refused, and no code is stored for it.
		assertFalse(server.shop.codes.containsKey("bind_email:test@shop.example"));
	}

	@Test
	public void anUnvalidatedEmailIsActivated() throws Exception {
		Shop.Member m = server.shop.members.get("10002");
		// Giving member 10002 an email before login puts the screen into activation mode, with the
		// field prefilled.
		m.data.addProperty("email", "second@shop.example");
		loggedIn(m);
		VerifyEmailActivity a = open();
		assertEquals("激活邮箱", text(a, R.id.tv_title_activity_verify_mail));
		assertEquals("second@shop.example", text(a, R.id.et_mail));
		type(a, R.id.et_ver_mail, code(a, "activate:second@shop.example"));
		tap(a, R.id.bt_verification_mail);
		assertTrue(toastSays("激活成功"));
		assertTrue(a.isFinishing());
		assertEquals("1", Shop.str(m.data, "validate_email"));
		assertEquals(1, AppGlobals.cartCount);
	}

	@Test
	public void theOldEmailThenTheNewOneChangesIt() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		VerifyEmailActivity a = open();
		assertEquals("更换邮箱", text(a, R.id.tv_title_activity_verify_mail));
		assertEquals("test@shop.example", text(a, R.id.et_mail));
		type(a, R.id.et_ver_mail, code(a, "old_email:test@shop.example"));
		tap(a, R.id.bt_verification_mail);
		assertTrue(toastSays("验证成功！请输入新邮箱"));
		// Once the old address is verified, the same button is relabelled and the field is cleared
		// for the new address.
		assertEquals("绑定新邮箱", text(a, R.id.bt_verification_mail));
		assertEquals("", text(a, R.id.et_mail));

		type(a, R.id.et_mail, "changed@shop.example");
		type(a, R.id.et_ver_mail, code(a, "change_email:changed@shop.example"));
		tap(a, R.id.bt_verification_mail);
		// The screen finishes on its own after the change, so the test waits on isFinishing rather
		// than on a toast.
		assertTrue(waitFor(a::isFinishing));
		// The success message is matched inside toast() with a bar on each side.
		assertTrue(toast().contains("|验证成功！|"));
		assertEquals("changed@shop.example", Shop.str(m.data, "email"));
		assertEquals("changed@shop.example", AppGlobals.searchKeyword);
	}
}
