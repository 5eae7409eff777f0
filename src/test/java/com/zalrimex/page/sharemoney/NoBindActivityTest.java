/*
 * Binding types a name and code into the unbound screen and taps bind; the server's reply decides
 * the toast, the next screen and the member's invite status.
 */
package com.zalrimex.page.sharemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class NoBindActivityTest extends ShareMoneyTestBase {

	/**
	 * Builds a new activity on each call, so repeated binds in one test each start from empty
	 * fields.
	 */
	private NoBindActivity bind(String name, String code) {
		NoBindActivity a = Robolectric.buildActivity(NoBindActivity.class).setup().get();
		type(a, R.id.et_name, name);
		type(a, R.id.et_card, code);
		a.findViewById(R.id.btn_bind).performClick();
		return a;
	}

	@Test
	public void anInviteCodeBindsTheCardAndOpensTheDashboard() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		NoBindActivity a = bind("张三", "SM2026");
		assertTrue(toastSays("绑定成功"));
		assertEquals(HaveBindActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertEquals("1", Shop.str(m.data, "invite_status"));
	}

	@Test
	public void anUnknownExpiredOrTakenCodeIsRefusedWithTheServersMessage() throws Exception {
		card(0, 0);
		// Dropping the status flag that the card helper set makes the member look unbound again
		// while card 0 stays assigned to member 10001, which is why the first code is refused as
		// taken.
		server.shop.members.get("10001").data.remove("invite_status");
		bind("张三", "SM2026");
		assertTrue(toastSays("该邀请码已被绑定"));
		bind("张三", "SM2020");
		assertTrue(toastSays("该分享礼金卡已过期"));
		bind("张三", "XX0000");
		assertTrue(toastSays("邀请码不存在"));
	}
}
