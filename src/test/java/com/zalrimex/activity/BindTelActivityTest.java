/*
 * Walks the phone binding screen through its refusals and its success. Codes are read from the
 * server's code store, under the key made of bind: and the number.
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

public class BindTelActivityTest extends AccountTestBase {

	@Test
	public void aCodeToTheNewPhoneBindsIt() throws Exception {
		Shop.Member m = loggedIn(server.shop.members.get("10002"));
		BindTelActivity a = Robolectric.buildActivity(BindTelActivity.class).setup().get();
		tap(a, R.id.bt_get_verify);
		assertTrue(toastSays("手机号不能为空！"));
		type(a, R.id.et_tel, "13900000007");
		tap(a, R.id.bt_get_verify);
		assertTrue(waitFor(() -> server.shop.codes.containsKey("bind:13900000007")));
		// A second request while the first code is pending is refused.
		tap(a, R.id.bt_get_verify);
		assertTrue(toastSays("短信发送失败，请等稍后"));
		// Picks a code that surely differs from the one sent: 111111 when the sent code is 000000,
		// and 000000 otherwise.
		type(a, R.id.et_ver, "000000".equals(server.shop.codes.get("bind:13900000007")) ? "111111" : "000000");
		tap(a, R.id.bt_verification);
		assertTrue(toastSays("验证码失效"));
		// The real code binds the number in the member's server data and closes the screen.
		type(a, R.id.et_ver, server.shop.codes.get("bind:13900000007"));
		tap(a, R.id.bt_verification);
		assertTrue(toastSays("绑定手机成功"));
		assertTrue(a.isFinishing());
		assertEquals("13900000007", AppGlobals.city);
		assertEquals("13900000007", Shop.str(m.data, "mobile"));
	}

	@Test
	public void aPhoneAlreadyBoundIsRefused() throws Exception {
		loggedIn(seedMember());
		BindTelActivity a = Robolectric.buildActivity(BindTelActivity.class).setup().get();
		type(a, R.id.et_tel, "13800000000");
		type(a, R.id.et_ver, "123456");
		tap(a, R.id.bt_verification);
		assertTrue(toastSays("该手机号码已被绑定过"));
		// Refused before any code is checked, so the screen stays open.
		assertFalse(a.isFinishing());
	}
}
