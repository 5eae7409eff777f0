package com.zalrimex.page.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class ActivityBindPhoneAndPassTest extends AccountTestBase {

	private ActivityBindPhoneAndPass open() {
		// The login is set before the activity is built, because setup() runs the screen's create,
		// start and resume with the member then signed in.
		loggedIn(server.shop.members.get("10002"));
		return Robolectric.buildActivity(ActivityBindPhoneAndPass.class).setup().get();
	}

	@Test
	public void aMemberWithoutPhoneBindsOneAndSetsAPassword() throws Exception {
		ActivityBindPhoneAndPass a = open();
		type(a, R.id.et_account, "13900000005");
		a.findViewById(R.id.btn_get_code).performClick();
		// Codes are stored under "bind:" plus the phone, so the test reads back the code the
		// server issued.
		assertTrue(waitFor(() -> server.shop.codes.containsKey("bind:13900000005")));
		type(a, R.id.et_code, server.shop.codes.get("bind:13900000005"));
		type(a, R.id.et_password, "secret1");
		a.findViewById(R.id.btn_confirm).performClick();
		assertTrue(toastSays("设置成功"));
		assertTrue(a.isFinishing());
		// After binding, AppGlobals.city holds the newly bound phone number.
		assertEquals("13900000005", AppGlobals.city);
		Shop.Member m = server.shop.members.get("10002");
		assertEquals("13900000005", Shop.str(m.data, "mobile"));
		assertEquals("secret1", Shop.str(m.data, "password"));
	}

	@Test
	public void missingFieldsAndAPhoneOfAnotherMemberAreRefused() throws Exception {
		ActivityBindPhoneAndPass a = open();
		a.findViewById(R.id.btn_get_code).performClick();
		assertEquals("请输入手机号", dialogText(a));
		type(a, R.id.et_account, "1380000");
		a.findViewById(R.id.btn_get_code).performClick();
		// A seven-digit number gets the failed-code dialog rather than the empty-field one.
		assertEquals("获取验证码失败\n请检查手机号是否错误", dialogText(a));
		type(a, R.id.et_account, "13800000000");
		a.findViewById(R.id.btn_confirm).performClick();
		assertEquals("验证码不能为空", dialogText(a));
		type(a, R.id.et_code, "123456");
		type(a, R.id.et_password, "secret1");
		// 13800000000 is the seed member's phone, so confirming is refused and member 10002 keeps
		// an empty mobile.
		a.findViewById(R.id.btn_confirm).performClick();
		assertTrue(toastSays("该手机号已被其他账号绑定"));
		assertFalse(a.isFinishing());
		assertEquals("", Shop.str(server.shop.members.get("10002").data, "mobile"));
	}
}
