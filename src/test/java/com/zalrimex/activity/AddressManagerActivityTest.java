/*
 * Exercises the address book screen against two server-side addresses of the seed member: the
 * default one, id 1, and the copy that book adds as id 2. Tests read rows through the adapter and
 * tap the edit, default and delete controls. They then check the server through defaults, which
 * prints each address id and puts a star on the default one. Deleting goes through a confirm
 * dialog whose right button confirms and whose left button cancels.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.bean.ConsigneeAddressDetailBean;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import shopserver.Shop;

public class AddressManagerActivityTest extends AccountTestBase {

	/** The address book of the logged-in seed member, with a second address added on the server. */
	private AddressManagerActivity book() throws Exception {
		Shop.Member m = loggedIn(seedMember());
		// The copy keeps every field of the first address but takes id 2, another consignee and
		// is_default 0, so the book holds ids 1 and 2 with 1 as default.
		JsonObject second = m.data.getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
		second.addProperty("address_id", "2");
		second.addProperty("consignee", "李四");
		second.addProperty("is_default", 0);
		m.data.getAsJsonArray("addresses").add(second);
		AddressManagerActivity a = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
		// Both rows must be in before any test reads them; the adapter appears once the server's
		// list arrives.
		assertTrue(waitFor(() -> a.addressList.getAdapter() != null && a.addressList.getAdapter().getCount() == 2));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
		return a;
	}

	private static View row(AddressManagerActivity a, int position) {
		ListView list = a.addressList;
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Reads the server's data, not the screen. Example: address 1 default and 2 not gives "1* 2";
	 * after the default moves it gives "1 2*".
	 */
	private String defaults() {
		StringBuilder sb = new StringBuilder();
		seedMember().data.getAsJsonArray("addresses").forEach(e -> sb.append(Shop.str(e.getAsJsonObject(), "address_id"))
				.append(e.getAsJsonObject().get("is_default").getAsInt() == 1 ? "*" : "").append(' '));
		return sb.toString().trim();
	}

	@Test
	public void listsTheAddressesAndEditOpensTheModifyScreenWithTheAddress() throws Exception {
		AddressManagerActivity a = book();
		View first = row(a, 0);
		assertEquals("张三", ((TextView) first.findViewById(R.id.tv_recipients)).getText().toString());
		assertEquals(" 北京市 朝阳区 望京", ((TextView) first.findViewById(R.id.tv_prefecture)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.tv_defined).getVisibility());
		assertEquals(View.GONE, row(a, 1).findViewById(R.id.tv_defined).getVisibility());
		row(a, 1).findViewById(R.id.rl_editor).performClick();
		Intent edit = nextStarted(a);
		assertEquals(ModifyAddressActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("李四", ((ConsigneeAddressDetailBean) edit.getSerializableExtra("consigneeAddressDetailBean")).getConsignee());
	}

	@Test
	public void tickingDefaultMovesTheDefaultMarkOnTheServer() throws Exception {
		AddressManagerActivity a = book();
		// Ticking the box on the second row must leave address 2 as the only default on the
		// server.
		row(a, 1).findViewById(R.id.cb_defined).performClick();
		assertTrue(waitFor(() -> defaults().equals("1 2*")));
	}

	@Test
	public void deleteAfterConfirmRemovesTheAddressAndReloadsTheList() throws Exception {
		AddressManagerActivity a = book();
		row(a, 0).findViewById(R.id.iv_delete_address).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("你确定要删除这条地址吗？", ((TextView) confirm.findViewById(R.id.dialog_content)).getText().toString());
		confirm.findViewById(R.id.rightButton).performClick();
		// Deleting the default address 1 leaves address 2, which the server then marks as default;
		// the list reloads to a single row.
		assertTrue(waitFor(() -> defaults().equals("2*")));
		assertTrue(waitFor(() -> a.addressList.getAdapter().getCount() == 1));
		assertEquals("李四", ((TextView) row(a, 0).findViewById(R.id.tv_recipients)).getText().toString());
	}

	@Test
	public void deleteAfterCancellingAnotherRowRemovesTheChosenAddress() throws Exception {
		AddressManagerActivity a = book();
		row(a, 0).findViewById(R.id.iv_delete_address).performClick();
		// Cancelling the first row's dialog must not leave that row chosen, so confirming the next
		// dialog deletes address 2 and leaves "1*".
		ShadowDialog.getLatestDialog().findViewById(R.id.leftButton).performClick();
		row(a, 1).findViewById(R.id.iv_delete_address).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.rightButton).performClick();
		assertTrue(waitFor(() -> defaults().equals("1*")));
	}

	@Test
	public void anEmptyBookShowsTheBlankPage() throws Exception {
		loggedIn(seedMember()).data.add("addresses", new JsonArray());
		AddressManagerActivity a = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
		assertTrue(waitFor(() -> a.addressList.getVisibility() == View.GONE));
		assertEquals("还没有任何收货地址~", ((TextView) a.findViewById(R.id.tv_blank_page)).getText().toString());
	}
}
