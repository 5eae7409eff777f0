/*
 * Robolectric tests of ActivityLoginAndRegister, a screen that holds a login fragment and a
 * register fragment. open builds the screen and waits until a field of each fragment is in the
 * layout; login fills the login fields with type and presses the button with tap. The tests cover
 * password login, input checks, phone registration with an SMS code, refusal of a registered phone
 * and of a short password, email registration, the agreement link, recreation, and switching
 * between the fragments. Results are read from toasts, dialogs, AppGlobals, and the server's
 * sessions, codes and members.
 */
package com.zalrimex.page.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import shopserver.Shop;

public class ActivityLoginAndRegisterTest extends AccountTestBase {

	private ActivityLoginAndRegister open() throws InterruptedException {
		ActivityLoginAndRegister a = Robolectric.buildActivity(ActivityLoginAndRegister.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityLoginAndRegister.class)).setup().get();
		// A field from each fragment must be found before the tests type into either one; the wait
		// result is not asserted.
		waitFor(() -> a.findViewById(R.id.et_login_username) != null && a.findViewById(R.id.et_tellphone_fragment_register) != null);
		return a;
	}

	private static void login(ActivityLoginAndRegister a, String user, String pwd) {
		type(a, R.id.et_login_username, user);
		type(a, R.id.et_login_password, pwd);
		tap(a, R.id.bt_login_fragment_login);
	}

	@Test
	public void passwordLoginFillsTheMemberState() throws Exception {
		ActivityLoginAndRegister a = open();
		login(a, "13800000000", "123456");
		assertTrue(waitFor(a::isFinishing));
		assertTrue(toastSays("登录成功"));
		assertTrue(AppGlobals.isFirstLaunch);
		// After login, memberId holds the member's id and city holds the phone number, and the
		// server session is bound to member 10001.
		assertEquals("10001", AppGlobals.memberId);
		assertEquals("13800000000", AppGlobals.city);
		assertEquals("10001", server.shop.sessions.get(AppGlobals.sessionId).member.id());
		assertEquals("logined", a.getSharedPreferences("user", 0).getString("state", ""));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		ActivityLoginAndRegister a = open();
		login(a, "", "123456");
		// Input is checked in order: empty phone first, then empty password, then a wrong
		// password.
		assertTrue(toastSays("请输入手机号"));
		login(a, "13800000000", "");
		assertTrue(toastSays("密码不可为空"));
		login(a, "13800000000", "654321");
		assertTrue(toastSays("登录失败，用户名或密码错误"));
		// A failed login clears the password field.
		assertEquals("", text(a, R.id.et_login_password));
		assertFalse(a.isFinishing());
		assertFalse(AppGlobals.isFirstLaunch);
	}

	@Test
	public void aPhoneRegistersWithTheSmsCode() throws Exception {
		ActivityLoginAndRegister a = open();
		type(a, R.id.et_tellphone_fragment_register, "13900000009");
		tap(a, R.id.bt_getsmscode_fragment_register);
		// The server keeps registration codes under "reg:" followed by the phone number.
		assertTrue(waitFor(() -> server.shop.codes.containsKey("reg:13900000009")));
		String code = server.shop.codes.get("reg:13900000009");
		type(a, R.id.et_setpwd_fragment_register, "abc123");
		// Types whichever of 111111 and 000000 differs from the issued code, so this registration
		// must fail.
		type(a, R.id.et_smscode_fragment_register, "000000".equals(code) ? "111111" : "000000");
		tap(a, R.id.bt_register_fragment_register);
		// The register button shows 注册 again once the failed request has ended.
		assertTrue(waitFor(() -> "注册".equals(text(a, R.id.bt_register_fragment_register))));
		assertFalse(a.isFinishing());
		// No member exists for the phone after the wrong code.
		assertNull(server.shop.byAccount("13900000009"));

		// Only the code is retyped; the phone and password are still in their fields.
		type(a, R.id.et_smscode_fragment_register, code);
		tap(a, R.id.bt_register_fragment_register);
		assertTrue(waitFor(a::isFinishing));
		assertTrue(toastSays("注册成功"));
		Shop.Member m = server.shop.byAccount("13900000009");
		assertNotNull(m);
		// The new member is stored with the typed password, logged in, and bound to the current
		// server session.
		assertEquals("abc123", Shop.str(m.data, "password"));
		assertTrue(AppGlobals.isFirstLaunch);
		assertEquals(m.id(), AppGlobals.memberId);
		assertEquals(m, server.shop.sessions.get(AppGlobals.sessionId).member);
	}

	@Test
	public void aRegisteredPhoneAndAShortPasswordAreRefused() throws Exception {
		ActivityLoginAndRegister a = open();
		type(a, R.id.et_tellphone_fragment_register, "13800000000");
		tap(a, R.id.bt_getsmscode_fragment_register);
		// A registered phone is refused with a dialog at the code request, and no code is issued
		// for it.
		assertEquals("您输入的账号\n13800000000已被注册", dialogText(a));
		assertFalse(server.shop.codes.containsKey("reg:13800000000"));

		resetAccountState();
		type(a, R.id.et_tellphone_fragment_register, "13900000009");
		type(a, R.id.et_setpwd_fragment_register, "12345");
		tap(a, R.id.bt_register_fragment_register);
		// A 5-character password is refused with a dialog; the minimum is 6.
		assertEquals("密码不可少于6位", dialogText(a));
	}

	@Test
	public void anEmailRegisters() throws Exception {
		ActivityLoginAndRegister a = open();
		// Email registration needs no code; the member is stored under the email address with its
		// password.
		type(a, R.id.et_mail_fragment_register, "new@shop.example");
		type(a, R.id.et_setpwd_mail_fragment_register, "abc123");
		tap(a, R.id.bt_register_mail_fragment_register);
		assertTrue(waitFor(a::isFinishing));
		assertTrue(toastSays("使用邮件激活方式, 注册成功"));
		assertEquals("abc123", Shop.str(server.shop.byAccount("new@shop.example").data, "password"));
	}

	@Test
	public void theAgreementLinkOpensTheAgreement() throws Exception {
		ActivityLoginAndRegister a = open();
		tap(a, R.id.tv_register_agreement);
		Intent next = nextStarted(a);
		assertEquals(ActivityRegisterAgreement.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aRecreatedScreenKeepsOneLoginAndOneRegisterPage() throws Exception {
		ActivityLoginAndRegister a = Robolectric.buildActivity(ActivityLoginAndRegister.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityLoginAndRegister.class)).setup().recreate().get();
		// After recreate, the container must hold exactly two children, one per fragment, and
		// login must still work.
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_login_register)).getChildCount());
		login(a, "13800000000", "123456");
		assertTrue(waitFor(a::isFinishing));
	}

	@Test
	public void theRegisterPageSwitchesBackToLogin() throws Exception {
		ActivityLoginAndRegister a = open();
		tap(a, R.id.tv_goto_register);
		// One second of main-looper time lets the fragment switch finish before the hidden states
		// are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Switching hides one fragment and shows the other, and the test checks both directions.
		assertTrue(a.loginFragment.isHidden() && !a.registerFragment.isHidden());
		tap(a, R.id.tv_goto_login);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(!a.loginFragment.isHidden() && a.registerFragment.isHidden());
	}
}
