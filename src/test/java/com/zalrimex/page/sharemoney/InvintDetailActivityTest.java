/*
 * Checks the invite detail list for a card with two seeded invites and for one with none, reading
 * the activity's fields directly once its adapter or empty view appears.
 */
package com.zalrimex.page.sharemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InvintDetailActivityTest extends ShareMoneyTestBase {

	@Test
	public void listsTheInvitesSentWithTheirCounts() throws Exception {
		card(0, 2);
		InvintDetailActivity a = Robolectric.buildActivity(InvintDetailActivity.class).setup().get();
		assertTrue(waitFor(() -> a.adapter != null));
		assertEquals(3, a.dataList.size());
		// One used invite matches the helper, which enables only the first invite and gives only
		// that one a mobile number.
		assertEquals("2", a.detailBean.getInvint_num());
		assertEquals("1", a.detailBean.getUsed_num());
	}

	@Test
	public void noInvitesShowsTheEmptyView() throws Exception {
		card(0, 0);
		InvintDetailActivity a = Robolectric.buildActivity(InvintDetailActivity.class).setup().get();
		assertTrue(waitFor(() -> a.emptyView.getVisibility() == View.VISIBLE));
	}
}
