/*
 * Tests of SetPayPwdActivity. Its isPayPwd field becomes "0" or "1" from the server, depending on
 * whether the member already has a pay password. Without one, an empty entry is refused and a
 * first password is stored. With one, oldPwdLayout is shown, a wrong old password leaves the
 * stored one unchanged, and the right one lets the new password replace it.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class SetPayPwdActivityTest extends AccountTestBase {

	@Test
	public void aFirstPayPasswordIsSet() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		SetPayPwdActivity a = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
		waitFor(() -> "0".equals(a.isPayPwd));
		a.findViewById(R.id.btn_set_pay_pwd).performClick();
		assertTrue(toastSays("密码不能为空"));
		type(a, R.id.et_new_pay_pwd, "112233");
		a.findViewById(R.id.btn_set_pay_pwd).performClick();
		assertTrue(toastSays("设置成功"));
		assertTrue(a.isFinishing());
		assertEquals("112233", Shop.str(m.data, "pay_password"));
	}

	@Test
	public void changingNeedsTheOldPayPassword() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		// Set on the server's member record before the screen opens, so its check reports an
		// existing password.
		m.data.addProperty("pay_password", "112233");
		SetPayPwdActivity a = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
		waitFor(() -> "1".equals(a.isPayPwd));
		assertEquals(View.VISIBLE, a.oldPwdLayout.getVisibility());
		type(a, R.id.et_old_pay_pwd, "000000");
		type(a, R.id.et_new_pay_pwd, "445566");
		a.findViewById(R.id.btn_set_pay_pwd).performClick();
		// The wrong-password toast text is not checked. The test only waits for some toast before
		// confirming that nothing changed on the server.
		waitFor(() -> !toast().isEmpty());
		assertEquals("112233", Shop.str(m.data, "pay_password"));
		type(a, R.id.et_old_pay_pwd, "112233");
		a.findViewById(R.id.btn_set_pay_pwd).performClick();
		assertTrue(toastSays("修改成功"));
		assertEquals("445566", Shop.str(m.data, "pay_password"));
	}
}
