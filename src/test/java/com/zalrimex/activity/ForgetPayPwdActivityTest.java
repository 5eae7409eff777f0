/*
 * Runs the pay-password reset by phone from start to end. A number other than the member's bound
 * one is refused, and a code is then requested for the bound number. A wrong code is refused, and
 * the right one opens the set-password screen, whose save replaces pay_password in the member
 * data.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class ForgetPayPwdActivityTest extends AccountTestBase {

	@Test
	public void aCodeToTheBoundPhoneLeadsToANewPayPassword() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		// A known old pay password, so the last assertion shows that it was replaced.
		m.data.addProperty("pay_password", "112233");
		ForgetPayPwdActivity a = Robolectric.buildActivity(ForgetPayPwdActivity.class).setup().get();
		type(a, R.id.et_tel, "13900000000");
		tap(a, R.id.bt_get_verify);
		assertTrue(toastSays("手机号输入错误"));
		type(a, R.id.et_tel, "13800000000");
		tap(a, R.id.bt_get_verify);
		assertTrue(waitFor(() -> server.shop.codes.containsKey("pay:13800000000")));
		// Chooses a six-digit code that differs from the one the shop generated.
		type(a, R.id.et_ver, "000000".equals(server.shop.codes.get("pay:13800000000")) ? "111111" : "000000");
		tap(a, R.id.bt_verification);
		assertTrue(toastSays("验证失败，请重新获取"));
		type(a, R.id.et_ver, server.shop.codes.get("pay:13800000000"));
		tap(a, R.id.bt_verification);
		Intent next = nextStarted(a);
		assertEquals(SetPayPwdFromForgetPayPwd.class.getName(), next.getComponent().getClassName());

		// The second screen is built from the intent the first one started, so it gets the extras
		// the first one passed.
		SetPayPwdFromForgetPayPwd s = Robolectric.buildActivity(SetPayPwdFromForgetPayPwd.class, next).setup().get();
		tap(s, R.id.bt_ok);
		assertTrue(toastSays("密码不能为空"));
		type(s, R.id.et_pay_one, "778899");
		tap(s, R.id.bt_ok);
		assertTrue(toastSays("设置成功"));
		assertEquals("778899", Shop.str(m.data, "pay_password"));
	}
}
