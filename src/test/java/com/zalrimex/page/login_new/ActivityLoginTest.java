/*
 * Robolectric tests of ActivityLogin. They cover password login and logout, input checks, the
 * image captcha after failed attempts, SMS-code login, the invite-code dialog, a cancelled WeChat
 * login, the forgot-password link, recreation, and the code-button countdown. Tests reach the two
 * login fragments through the activity's passwordViews and codeViews fields, and read state from
 * AppGlobals and the server's sessions, codes and members. loginByPass waits until isLoading is
 * false, so each login request ends before the next one starts. Each wrong code is whichever of
 * two fixed values differs from the issued one, so it can never match by chance.
 */
package com.zalrimex.page.login_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zalrimex.AccountTestBase;
import com.zalrimex.activity.SettingActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.safe.ActivitySetNewPass;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import shopserver.Shop;

public class ActivityLoginTest extends AccountTestBase {

	private ActivityLogin open() {
		return Robolectric.buildActivity(ActivityLogin.class, new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class)).setup().get();
	}

	private static void loginByPass(ActivityLogin a, String user, String pwd) throws InterruptedException {
		a.passwordViews.etUsername.setText(user);
		a.passwordViews.etPassword.setText(pwd);
		a.passwordViews.loginButton.performClick();
		// The wait result is ignored, so a request that never ends lets the test go on and fail at
		// its own assertion.
		waitFor(() -> !a.isLoading);
	}

	@Test
	public void passwordLoginFillsTheMemberStateAndLogoutClearsIt() throws Exception {
		ActivityLogin a = open();
		loginByPass(a, "13800000000", "123456");
		// The activity finishes only after the request returns, so finishing is waited for.
		assertTrue(waitFor(a::isFinishing));
		// After login the globals read as follows: isFirstLaunch is true, memberId is 10001, city
		// holds the phone number, and authToken holds the nickname.
		assertTrue(AppGlobals.isFirstLaunch);
		assertEquals("10001", AppGlobals.memberId);
		assertEquals("13800000000", AppGlobals.city);
		assertEquals("测试用户", AppGlobals.authToken);
		// The server session named by AppGlobals.sessionId is now bound to member 10001.
		assertEquals("10001", server.shop.sessions.get(AppGlobals.sessionId).member.id());
		assertEquals("logined", a.getSharedPreferences("user", 0).getString("state", ""));

		// Kept so the test can check that logout removes this session from the server.
		String loggedInSession = AppGlobals.sessionId;
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		tap(s, R.id.bt_out_activity_setting);
		// Waits until sessionId is something other than the string "null" before the cleared
		// globals are checked.
		assertTrue(waitFor(() -> !AppGlobals.sessionId.equals("null")));
		assertFalse(AppGlobals.isFirstLaunch);
		assertEquals("", AppGlobals.memberId);
		assertEquals("", AppGlobals.city);
		assertFalse(server.shop.sessions.containsKey(loggedInSession));
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		ActivityLogin a = open();
		loginByPass(a, "", "123456");
		// Each refusal appears as a toast: an empty account is checked first, then an empty
		// password, then a wrong password.
		assertTrue(toastSays("请输入手机号或邮箱"));
		loginByPass(a, "13800000000", "");
		assertTrue(toastSays("请输入密码"));
		loginByPass(a, "13800000000", "654321");
		assertTrue(toastSays("登录失败，用户名或密码错误"));
		assertFalse(a.isFinishing());
		// isFirstLaunch stays false because no login succeeded.
		assertFalse(AppGlobals.isFirstLaunch);
	}

	@Test
	public void afterThreeFailuresTheImageCaptchaIsDemanded() throws Exception {
		ActivityLogin a = open();
		// Three failed logins in a row. The fourth, with the right password, is answered with a
		// captcha dialog instead of a login.
		for (int i = 0; i < 3; i++) {
			loginByPass(a, "13800000000", "000000");
		}
		loginByPass(a, "13800000000", "123456");
		assertTrue(waitFor(() -> a.captchaDialog != null && a.captchaDialog.isShowing()));
		// The server session holds the captcha text that the dialog must be answered with.
		Shop.Session s = server.shop.sessions.get(AppGlobals.sessionId);
		// Waits until the server has issued a captcha and the dialog shows its remind view.
		assertTrue(waitFor(() -> s.captcha != null && a.captchaDialog.isRemindVisible()));
		// Enters 1111 or 0000, whichever differs from the real captcha, so the answer is certainly
		// wrong.
		a.captchaDialog.setInputText("0000".equals(s.captcha) ? "1111" : "0000");
		a.captchaDialog.findViewById(R.id.btn_next).performClick();
		// A wrong answer keeps the remind view shown and does not log in.
		assertTrue(waitFor(() -> a.captchaDialog.isRemindVisible()));
		assertFalse(a.isFinishing());

		// The right captcha completes the pending login.
		a.captchaDialog.setInputText(s.captcha);
		a.captchaDialog.findViewById(R.id.btn_next).performClick();
		assertTrue(waitFor(a::isFinishing));
		assertEquals("10001", AppGlobals.memberId);
	}

	@Test
	public void smsCodeLoginRegistersANewMobile() throws Exception {
		ActivityLogin a = open();
		// Tapping tv_to_verfy_login brings up the SMS-code layout.
		a.passwordViews.getView().findViewById(R.id.tv_to_verfy_login).performClick();
		waitFor(() -> a.codeLayout.getVisibility() == View.VISIBLE);
		FragmentLoginVerify v = a.codeViews;
		v.phoneInput.setText("13900000001");
		v.getView().findViewById(R.id.btn_get_verify).performClick();
		// The server keeps issued codes under "login:" followed by the phone number.
		assertTrue(waitFor(() -> server.shop.codes.containsKey("login:13900000001")));
		v.verifyInput.setText("000000".equals(server.shop.codes.get("login:13900000001")) ? "111111" : "000000");
		v.loginButton.performClick();
		assertTrue(toastSays("验证码错误"));
		assertFalse(a.isFinishing());

		// The issued code logs in. The number was not registered before, so byAccount now finds a
		// new member for it.
		v.verifyInput.setText(server.shop.codes.get("login:13900000001"));
		v.loginButton.performClick();
		assertTrue(waitFor(a::isFinishing));
		assertEquals("13900000001", AppGlobals.city);
		assertNotNull(server.shop.byAccount("13900000001"));
		// isUpdating is false once the login has completed.
		assertFalse(AppGlobals.isUpdating);
	}

	@Test
	public void inviteCodeIsOnlyForUnregisteredMobiles() throws Exception {
		ActivityLogin a = open();
		// The invite dialog checks the phone typed into the code fragment; 13800000000 is already
		// registered.
		a.codeViews.phoneInput.setText("13800000000");
		a.findViewById(R.id.rl_invite_code).performClick();
		a.inviteCodeDialog.setInputText("8888");
		a.inviteCodeDialog.getNextButton().performClick();
		// The next button becomes clickable again when the check answers; for the registered
		// phone, redPacketCode stays empty.
		assertTrue(waitFor(() -> a.inviteCodeDialog.getNextButton().isClickable()));
		assertEquals("", a.redPacketCode);

		// With an unregistered phone, the same code is accepted, stored in redPacketCode, and
		// shown in inviteCodeText.
		a.codeViews.phoneInput.setText("13900000002");
		a.inviteCodeDialog.getNextButton().performClick();
		assertTrue(waitFor(() -> "8888".equals(a.redPacketCode)));
		assertEquals("红包邀请码：8888", a.inviteCodeText.getText().toString());
	}

	@Test
	public void thirdPartyLoginCancelledStaysOnLogin() throws Exception {
		ActivityLogin a = open();
		a.findViewById(R.id.iv_login_wechat).performClick();
		// Waits until the progress dialog is hidden again. The screen then stays open and no login
		// state is set.
		waitFor(() -> false == a.progressDialog.isShowing());
		assertFalse(a.isFinishing());
		assertFalse(AppGlobals.isFirstLaunch);
	}

	@Test
	public void forgotPasswordOpensTheResetScreenWithThePhone() throws Exception {
		ActivityLogin a = open();
		// The typed username is carried into the reset screen as the phone extra.
		a.passwordViews.etUsername.setText("13800000000");
		a.passwordViews.getView().findViewById(R.id.tv_forget_psw).performClick();
		Intent next = nextStarted(a);
		assertEquals(ActivitySetNewPass.class.getName(), next.getComponent().getClassName());
		assertEquals("13800000000", next.getStringExtra("phone"));
	}

	@Test
	public void aRecreatedScreenKeepsOnePageOfEachAndLogsIn() throws Exception {
		// recreate destroys and rebuilds the activity. The password container must still hold one
		// fragment view, not one per creation.
		ActivityLogin a = Robolectric.buildActivity(ActivityLogin.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class)).setup().recreate().get();
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_login_pass)).getChildCount());
		loginByPass(a, "13800000000", "123456");
		assertTrue(waitFor(a::isFinishing));
	}

	@Test
	public void theCodeButtonComesBackAfterAPauseDuringTheCountdown() throws Exception {
		ActivityController<ActivityLogin> c = Robolectric.buildActivity(ActivityLogin.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityLogin.class)).setup();
		// codeViews is available right after setup, so the verify fragment's views can be used
		// without switching to it.
		FragmentLoginVerify v = c.get().codeViews;
		Button b = v.getView().findViewById(R.id.btn_get_verify);
		v.phoneInput.setText("13900000001");
		b.performClick();
		// The button text starts with 已发送 once the countdown is running.
		assertTrue(waitFor(() -> b.getText().toString().startsWith("已发送")));
		// Pausing and resuming in the middle of the countdown must not stop it.
		c.pause().resume();
		// Advancing the main looper by 61 seconds runs out the countdown, after which the button
		// must read 重新发送 again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("重新发送", b.getText().toString());
	}
}
