/*
 * card marks the seed member as logged in and invite-enabled, assigns one seed card to member
 * 10001 and appends the requested number of invites to that card.
 */
package com.zalrimex.page.sharemoney;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;

/** Share-money screens: the seed member logged in, holding one of the seed's share-money cards with some invites sent. */
abstract class ShareMoneyTestBase extends AccountTestBase {

	/**
	 * Mutates the server's seed in place and returns that same object, so callers see later server
	 * changes. Only invite 0 is enabled ("1") and has a mobile; the rest get "3" and an empty one.
	 * A second call for the same index appends to the same invites array.
	 */
	protected JsonObject card(int index, int invites) {
		loggedIn(seedMember()).data.addProperty("invite_status", "1");
		JsonObject card = server.shop.seed.getAsJsonArray("fund_cards").get(index).getAsJsonObject();
		card.addProperty("member_id", "10001");
		for (int i = 0; i < invites; i++) {
			JsonObject invite = new JsonObject();
			invite.addProperty("unique_id", "AB12C" + i);
			invite.addProperty("source", "1");
			invite.addProperty("is_enable", i == 0 ? "1" : "3");
			invite.addProperty("amount", "10");
			invite.addProperty("creation_time", "2026-11-0" + (i + 1) + " 10:00:00");
			invite.addProperty("reg_mobile", i == 0 ? "13900000000" : "");
			invite.addProperty("nickname", "");
			card.getAsJsonArray("invites").add(invite);
		}
		return card;
	}
}
