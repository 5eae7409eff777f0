/*
 * Tests of ShareFundTurnDetail, which shows the logged-in member's invites from the first fund
 * card in the seeded server data. seedInvites gives that card to member 10001 and adds three
 * invites of amount 10, with is_enable 1, 2 and 3. The screen then shows totals of 10 earned and
 * 20 earning. After a tab tap and recreate(), every list page in ll_earn gets an adapter again.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ShareFundTurnDetailTest extends AccountTestBase {

	@Test
	public void showsTheEarnedAndEarningTotalsOfTheMembersInvites() throws Exception {
		seedInvites();
		ShareFundTurnDetail a = Robolectric.buildActivity(ShareFundTurnDetail.class).setup().get();
		// Three invites of 10 split into 10 earned and 20 still earning: one is_enable value
		// counts as earned and the other two as earning.
		assertTrue(waitFor(() -> text(a, R.id.tv_login).equals("已赚取(10)")));
		assertTrue(text(a, R.id.tv_register).equals("赚取中 (20)"));
	}

	private void seedInvites() {
		loggedIn(seedMember());
		// The card is changed in place in the server's seed data, so the screen's request sees the
		// new owner and invites.
		JsonObject card = server.shop.seed.getAsJsonArray("fund_cards").get(0).getAsJsonObject();
		card.addProperty("member_id", "10001");
		for (String state : new String[] {"1", "2", "3"}) {
			JsonObject invite = new JsonObject();
			invite.addProperty("is_enable", state);
			invite.addProperty("amount", "10");
			card.getAsJsonArray("invites").add(invite);
		}
	}

	@Test
	public void bothTabsListTheirInvitesAgainAfterTheScreenIsRecreated() throws Exception {
		seedInvites();
		ActivityController<ShareFundTurnDetail> c = Robolectric.buildActivity(ShareFundTurnDetail.class).setup();
		// the screen before (a CB_Activity) was tapped, as the tabs here ask
		com.zalrimex.ui.CB_Activity.finishing = true;
		// Selecting the second tab before recreating checks that the restored state brings both
		// tabs back, not just the first.
		c.get().findViewById(R.id.tv_register).performClick();
		c.recreate();
		ViewGroup box = c.get().findViewById(R.id.ll_earn);
		assertTrue(waitFor(() -> {
			for (int i = 0; i < box.getChildCount(); i++) {
				if (((ListView) box.getChildAt(i).findViewById(R.id.lv_earned)).getAdapter() == null) {
					return false;
				}
			}
			// An empty box would pass the loop, so the count of at least two pages is needed too;
			// each page's lv_earned must have its adapter set.
			return box.getChildCount() >= 2;
		}));
	}
}
