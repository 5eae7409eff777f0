package com.zalrimex.page.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class ActivitySetPassTest extends AccountTestBase {

	@Test
	public void theBoundPhoneGetsACodeThenThePasswordIsSet() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		ActivitySetPass a = Robolectric.buildActivity(ActivitySetPass.class).setup().get();
		assertEquals("13800000000", text(a, R.id.et_account));
		a.findViewById(R.id.btn_get_code).performClick();
		assertTrue(waitFor(() -> server.shop.codes.containsKey("reset:13800000000")));
		type(a, R.id.et_code, server.shop.codes.get("reset:13800000000"));
		a.findViewById(R.id.btn_confirm).performClick();
		assertTrue(waitFor(() -> a.findViewById(R.id.ll_pass_step).getVisibility() == View.VISIBLE));
		// Confirming while the password field is still empty gets the prompt dialog instead of
		// saving.
		a.findViewById(R.id.btn_confirm).performClick();
		assertEquals("请输入密码！", dialogText(a));
		type(a, R.id.et_password, "qwerty");
		a.findViewById(R.id.btn_confirm).performClick();
		assertTrue(toastSays("密码设置成功"));
		assertTrue(a.isFinishing());
		assertTrue(AppGlobals.isUpdating);
		assertEquals("qwerty", Shop.str(m.data, "password"));
	}
}
