/*
 * Drives the bound-card dashboard against the test shop server. Each test seeds the logged-in
 * member's card with some sent invites, opens the screen and waits for the invite-count line to
 * settle before acting. The card object the seeding helper returns is the server's live record, so
 * an invite the screen creates through the server shows up in it. Its code can then be checked
 * against what was sent.
 */
package com.zalrimex.page.sharemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HaveBindActivityTest extends ShareMoneyTestBase {

	/**
	 * Waits for the count line to match instead of reading it once, because the card's data is
	 * shown only some time after setup.
	 */
	private HaveBindActivity open(String shows) throws Exception {
		HaveBindActivity a = Robolectric.buildActivity(HaveBindActivity.class).setup().get();
		assertTrue(waitFor(() -> text(a, R.id.tv_invint_times).equals(shows)));
		return a;
	}

	@Test
	public void showsTheCardAndAnEmailInviteCarriesANewInviteCode() throws Exception {
		JsonObject card = card(0, 0);
		HaveBindActivity a = open("最多邀请5次");
		a.findViewById(R.id.ll_email).performClick();
		Intent mail = nextStarted(a);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals(1, card.getAsJsonArray("invites").size());
		String code = card.getAsJsonArray("invites").get(0).getAsJsonObject().get("unique_id").getAsString();
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(code));
	}

	@Test
	public void aWeChatInviteHandsTheInviteTextWithANewCodeToWeChat() throws Exception {
		JsonObject card = card(0, 0);
		HaveBindActivity a = open("最多邀请5次");
		// Cleared first so that the wait below passes only on a share made by this click.
		ShareAction.lastShared = null;
		a.findViewById(R.id.ll_wechat).performClick();
		assertTrue(waitFor(() -> ShareAction.lastShared != null));
		String code = card.getAsJsonArray("invites").get(0).getAsJsonObject().get("unique_id").getAsString();
		assertTrue(ShareAction.lastShared.getText().contains(code));
	}

	@Test
	public void withAllInvitesSentTheButtonLeadsToBindingANewCard() throws Exception {
		card(0, 5);
		HaveBindActivity a = open("已邀请5个好友，不能再发送邀请了");
		assertEquals("绑定新的分享礼金卡", text(a, R.id.btn_bind));
		a.findViewById(R.id.btn_bind).performClick();
		assertEquals(NoBindActivity.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void anExpiredCardSaysSo() throws Exception {
		card(1, 1);
		open("您的分享礼金卡已经过期");
	}
}
