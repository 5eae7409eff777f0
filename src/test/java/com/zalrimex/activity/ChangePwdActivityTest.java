/*
 * Changes the seed member's password through the form and checks the stored copy on the server,
 * which starts as 123456.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class ChangePwdActivityTest extends AccountTestBase {
	private ChangePwdActivity a;

	@Before
	public void open() {
		loggedIn(seedMember());
		a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
	}

	/**
	 * Fills all three fields and confirms. One activity takes every submit, so each call
	 * overwrites the fields of the last.
	 */
	private void submit(String old, String pwd, String again) {
		type(a, R.id.et_old_psw, old);
		type(a, R.id.et_new_psw, pwd);
		type(a, R.id.et_new_psw_twice, again);
		tap(a, R.id.bt_confirm);
	}

	@Test
	public void theOldPasswordIsReplaced() throws Exception {
		submit("123456", "654321", "654321");
		assertTrue(toastSays("修改成功"));
		assertTrue(a.isFinishing());
		assertEquals("654321", Shop.str(seedMember().data, "password"));
	}

	@Test
	public void lengthMismatchSamePasswordAndAWrongOldPasswordAreRefused() throws Exception {
		// New passwords must be 6 to 16 characters, so 5 and 17 both fail. After that come a
		// mismatch, a new password equal to the old one, and a wrong old password, and none of
		// them changes the stored 123456.
		submit("123456", "12345", "12345");
		assertTrue(toastSays("密码为6-16位！"));
		submit("123456", "12345678901234567", "12345678901234567");
		assertTrue(toastSays("密码为6-16位！"));
		submit("123456", "654321", "654320");
		assertTrue(toastSays("新密码与确认密码不一致"));
		submit("123456", "123456", "123456");
		assertTrue(toastSays("新密码不能与旧密码一样！"));
		submit("111111", "654321", "654321");
		assertTrue(toastSays("修改失败，原密码输入错误"));
		assertFalse(a.isFinishing());
		assertEquals("123456", Shop.str(seedMember().data, "password"));
	}
}
