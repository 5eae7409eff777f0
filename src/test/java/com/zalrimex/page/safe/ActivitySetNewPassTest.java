package com.zalrimex.page.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;

public class ActivitySetNewPassTest extends AccountTestBase {

	private ActivitySetNewPass open(String phone) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActivitySetNewPass.class).putExtra("phone", phone);
		return Robolectric.buildActivity(ActivitySetNewPass.class, i).setup().get();
	}

	@Test
	public void aCodeToThePhoneLetsTheUserSetANewPassword() throws Exception {
		ActivitySetNewPass a = open("13800000000");
		a.findViewById(R.id.btn_get_code).performClick();
		assertTrue(waitFor(() -> server.shop.codes.containsKey("reset:13800000000")));
		type(a, R.id.et_code, server.shop.codes.get("reset:13800000000"));
		a.findViewById(R.id.btn_confirm).performClick();
		// The first confirm only checks the code; the password step becomes visible once the
		// server accepts it.
		assertTrue(waitFor(() -> a.findViewById(R.id.ll_pass_step).getVisibility() == View.VISIBLE));
		type(a, R.id.et_password, "abcdef");
		a.findViewById(R.id.btn_confirm).performClick();
		assertTrue(toastSays("新密码设置成功"));
		assertTrue(a.isFinishing());
		assertEquals("abcdef", Shop.str(seedMember().data, "password"));
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		ActivitySetNewPass a = open("13800000000");
		a.findViewById(R.id.btn_get_code).performClick();
		assertTrue(waitFor(() -> server.shop.codes.containsKey("reset:13800000000")));
		// Picks a code that cannot match the issued one: 000000, or 111111 when 000000 is the
		// issued code.
		type(a, R.id.et_code, "000000".equals(server.shop.codes.get("reset:13800000000")) ? "111111" : "000000");
		a.findViewById(R.id.btn_confirm).performClick();
		assertEquals("验证码输入错误", dialogText(a));
		assertEquals(View.GONE, a.findViewById(R.id.ll_pass_step).getVisibility());
		// The seed member's password stays at its starting value of 123456.
		assertEquals("123456", Shop.str(seedMember().data, "password"));
	}

	@Test
	public void emptyOrUnknownAccountsGetNoCode() throws Exception {
		ActivitySetNewPass a = open("");
		a.findViewById(R.id.btn_get_code).performClick();
		assertEquals("请输入手机号或邮箱", dialogText(a));
		// An input containing "@" is treated as an email and refused for its format.
		type(a, R.id.et_account, "someone@");
		a.findViewById(R.id.btn_get_code).performClick();
		assertEquals("请输入正确的邮箱", dialogText(a));
		type(a, R.id.et_account, "13911112222");
		a.findViewById(R.id.btn_get_code).performClick();
		assertEquals("获取验证码失败\n请检查手机号是否错误", dialogText(a));
		type(a, R.id.et_account, "nobody@shop.example");
		a.findViewById(R.id.btn_get_code).performClick();
		assertEquals("获取验证码失败\n请检查邮箱是否错误", dialogText(a));
		a.findViewById(R.id.btn_confirm).performClick();
		assertEquals("验证码不能为空", dialogText(a));
		// None of the refused requests above left a code in the server's store.
		assertTrue(server.shop.codes.isEmpty());
	}
}
