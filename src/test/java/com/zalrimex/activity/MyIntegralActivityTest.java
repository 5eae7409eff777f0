/*
 * Tests the points screen. Once the member's data has loaded, it should show the points total with
 * a "个" suffix and an expandable list of point records grouped by month. A member with no points
 * should see the empty text and a total of 0.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrimex.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyIntegralActivityTest extends AccountTestBase {

	@Test
	public void showsTheMembersPointsAndTheirRecordsByMonth() throws Exception {
		// Sets the member's points to "260" on the server before the screen loads, so the header
		// must read "260个".
		loggedIn(seedMember()).data.addProperty("points", "260");
		MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
		assertTrue(waitFor(() -> a.pointsView.getText().toString().equals("260个")));
		// The test expects two month groups, the first record of the first group having number
		// "50".
		assertTrue(waitFor(() -> a.adapter != null && a.adapter.getGroupCount() == 2));
		assertEquals("50", a.childLists.get(0).get(0).getNumber());
	}

	@Test
	public void aMemberWithoutPointsSeesTheEmptyText() throws Exception {
		// Member 10002 is the seeded member the test expects to have no points records.
		loggedIn(server.shop.members.get("10002"));
		MyIntegralActivity a = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
		assertTrue(waitFor(() -> a.emptyText.getText().toString().startsWith("还没有积分~")));
		assertTrue(waitFor(() -> a.pointsView.getText().toString().equals("0个")));
	}
}
