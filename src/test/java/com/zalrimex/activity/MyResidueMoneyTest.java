/*
 * Tests the balance screen. Once loading finishes, it should show the member's balance with a "元"
 * suffix and an expandable list of balance changes grouped into two groups. Member 10002 should
 * see the empty text instead.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrimex.AccountTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyResidueMoneyTest extends AccountTestBase {

	@Test
	public void showsTheMembersBalanceAndItsChanges() throws Exception {
		loggedIn(seedMember());
		MyResidueMoney a = Robolectric.buildActivity(MyResidueMoney.class).setup().get();
		// The seeded member's balance is expected to show as "12.50元".
		assertTrue(waitFor(() -> a.balanceText.getText().toString().equals("12.50元")));
		assertTrue(waitFor(() -> a.adapter != null && a.adapter.getGroupCount() == 2));
		assertEquals("2", a.childLists.get(0).get(0).getChange_type());
	}

	@Test
	public void aMemberWithoutBalanceSeesTheEmptyText() throws Exception {
		// Only the empty text is checked for member 10002.
		loggedIn(server.shop.members.get("10002"));
		MyResidueMoney a = Robolectric.buildActivity(MyResidueMoney.class).setup().get();
		assertTrue(waitFor(() -> a.emptyText.getText().toString().equals("还没有余额~")));
	}
}
