/*
 * Reaches the rules screen from the dashboard's header button and replays the intent that button
 * starts into a freshly built activity, because Robolectric only records starts. The rules text
 * carries the card's end time only when that intent is present; built without it, the text stays
 * empty.
 */
package com.zalrimex.page.sharemoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InviteInfoActivityTest extends ShareMoneyTestBase {

	@Test
	public void theDashboardsInfoShowsTheRulesWithTheCardsEndTime() throws Exception {
		card(0, 0);
		HaveBindActivity from = Robolectric.buildActivity(HaveBindActivity.class).setup().get();
		assertTrue(waitFor(() -> from.bindBean != null));
		from.findViewById(R.id.tv_order_header_back).performClick();
		Intent i = nextStarted(from);
		assertEquals(InviteInfoActivity.class.getName(), i.getComponent().getClassName());
		InviteInfoActivity a = Robolectric.buildActivity(InviteInfoActivity.class, i).setup().get();
		assertTrue(text(a, R.id.tv_info).contains("截止到2027-12-31"));
	}

	@Test
	public void withoutTheCardTheRulesAreLeftEmpty() throws Exception {
		InviteInfoActivity a = Robolectric.buildActivity(InviteInfoActivity.class).setup().get();
		assertEquals("", text(a, R.id.tv_info));
	}
}
