/*
 * Reaches the card details screen the way a user would: the card list loads its one seeded card, a
 * row is tapped, and the started Intent with the card code builds the details screen. The details
 * screen must then load exactly one spending record for that card.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ZalriMexCardDetailsActivityTest extends AccountTestBase {

	@Test
	public void aCardRowOpensItsSpendingRecords() throws Exception {
		loggedIn(seedMember());
		UseZalriMexCardActivity list = Robolectric.buildActivity(UseZalriMexCardActivity.class).setup().get();
		assertTrue(waitFor(() -> list.cardList != null && list.cardList.size() == 1));
		tap(list, R.id.tv_order_header_xiangqing);
		list.adapter.getView(0, null, list.listView).findViewById(R.id.ll_card).performClick();
		Intent i = nextStarted(list);
		assertEquals("6001000100010001", i.getStringExtra("card_code"));
		ZalriMexCardDetailsActivity a = Robolectric.buildActivity(ZalriMexCardDetailsActivity.class, i).setup().get();
		assertTrue(waitFor(() -> a.spendList != null && a.spendList.size() == 1));
		assertEquals("160511005", a.spendList.get(0).getOrder_id());
	}
}
