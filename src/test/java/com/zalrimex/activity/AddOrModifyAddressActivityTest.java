/*
 * Fills the new-address form for the logged-in seed member and submits it. With a region picked in
 * the region dialog, the address is stored on the server as the member's second address. Without
 * one, both submit buttons refuse with the same toast and the server keeps its single address.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import shopserver.Shop;

public class AddOrModifyAddressActivityTest extends AccountTestBase {

	/**
	 * Everything but the region is filled, so each test decides whether to pick one.
	 */
	private AddOrModifyAddressActivity form() {
		loggedIn(seedMember());
		AddOrModifyAddressActivity a = Robolectric.buildActivity(AddOrModifyAddressActivity.class).setup().get();
		type(a, R.id.et_shou_huo_ren, "王五");
		type(a, R.id.et_mobile, "139-0000-1111");
		type(a, R.id.et_xiangxi_dizhi, "中关村大街2号");
		return a;
	}

	@Test
	public void aPickedRegionAndFilledFormAddsTheAddressOnTheServer() throws Exception {
		AddOrModifyAddressActivity a = form();
		tap(a, R.id.ll_address);
		// fourthIds is filled once the region lists arrive; tv_ok takes the current choice, whose
		// id must come back as the address's delivery_id.
		assertTrue(waitFor(() -> a.fourthIds != null));
		tap(a, R.id.tv_ok);
		assertFalse(text(a, R.id.tv_city).isEmpty());
		tap(a, R.id.tv_order_cancle);
		assertTrue(waitFor(a::isFinishing));
		JsonObject added = seedMember().data.getAsJsonArray("addresses").get(1).getAsJsonObject();
		// The phone typed with dashes is stored as digits only, and the new address is not the
		// default.
		assertEquals("王五|13900001111|中关村大街2号|0", Shop.str(added, "consignee") + "|" + Shop.str(added, "phone") + "|"
				+ Shop.str(added, "address") + "|" + Shop.str(added, "is_default"));
		assertEquals(a.fourthIds[a.fourthIndex], Shop.str(added, "delivery_id"));
	}

	@Test
	public void withoutARegionTheFormIsIncomplete() throws Exception {
		AddOrModifyAddressActivity a = form();
		tap(a, R.id.tv_order_cancle);
		assertTrue(toastSays("请将信息填写完整！"));
		assertEquals(1, seedMember().data.getAsJsonArray("addresses").size());
	}

	@Test
	public void theSaveButtonChecksTheFormToo() throws Exception {
		tap(form(), R.id.bt_save);
		assertTrue(toastSays("请将信息填写完整！"));
	}
}
