/*
 * Tests of SafeCenterActivity's security rows, which are filled from the server for the logged-in
 * member. The seed member has a phone, an activated email and no pay password. Its rows offer
 * change and set buttons, which open VerifyTelActivity and SetPayPwdActivity. Member 10002 has
 * neither phone nor email, so both rows offer binding, and the phone button opens BindTelActivity.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SafeCenterActivityTest extends AccountTestBase {

	@Test
	public void showsTheBoundPhoneEmailAndPayPasswordAndOpensTheirScreens() throws Exception {
		loggedIn(seedMember());
		SafeCenterActivity a = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
		// The rows are filled after the server answers. The test waits for the phone number to
		// appear before reading any row.
		waitFor(() -> text(a, R.id.tv_mobile_hint).contains("13800000000"));
		assertEquals("*您绑定的手机号是13800000000", text(a, R.id.tv_mobile_hint));
		assertEquals("更改手机", text(a, R.id.tv_mobile_button));
		assertEquals("*您验证的邮箱是test@shop.example，已经激活", text(a, R.id.tv_email_hint));
		assertEquals("设置", text(a, R.id.tv_pay_pwd_button));
		a.findViewById(R.id.tv_mobile_button).performClick();
		assertEquals(VerifyTelActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		a.findViewById(R.id.tv_pay_pwd_button).performClick();
		assertEquals(SetPayPwdActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void aMemberWithoutPhoneOrEmailIsOfferedToBindThem() throws Exception {
		loggedIn(server.shop.members.get("10002"));
		SafeCenterActivity a = Robolectric.buildActivity(SafeCenterActivity.class).setup().get();
		// This member's rows are ready once the phone button reads as a bind button.
		waitFor(() -> text(a, R.id.tv_mobile_button).equals("绑定"));
		assertEquals("*您还未绑定手机，点击绑定", text(a, R.id.tv_mobile_hint));
		assertEquals("*您还未绑定邮箱,点击绑定", text(a, R.id.tv_email_hint));
		a.findViewById(R.id.tv_mobile_button).performClick();
		assertEquals(BindTelActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}
}
