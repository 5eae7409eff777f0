package com.zalrimex.activity;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShareFundTurnDetailTest extends AccountTestBase {

	@Test
	public void showsTheEarnedAndEarningTotalsOfTheMembersInvites() throws Exception {
		loggedIn(seedMember());
		JsonObject card = server.shop.seed.getAsJsonArray("fund_cards").get(0).getAsJsonObject();
		card.addProperty("member_id", "10001");
		for (String state : new String[] {"1", "2", "3"}) {
			JsonObject invite = new JsonObject();
			invite.addProperty("is_enable", state);
			invite.addProperty("amount", "10");
			card.getAsJsonArray("invites").add(invite);
		}
		ShareFundTurnDetail a = Robolectric.buildActivity(ShareFundTurnDetail.class).setup().get();
		assertTrue(waitFor(() -> text(a, R.id.tv_login).equals("已赚取(10)")));
		assertTrue(text(a, R.id.tv_register).equals("赚取中 (20)"));
	}
}
