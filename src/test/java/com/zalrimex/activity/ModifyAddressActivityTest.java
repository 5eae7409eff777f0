/*
 * Tests editing an address reached from the address book's edit row. edit logs in the seeded
 * member, makes sure they have a second, non-default address with id "2", opens the book, and
 * builds the edit screen from the Intent the edit row started. address reads the server's data
 * back, so each assertion checks what was saved. The cases are saving a new name and region,
 * refusing a delivery area that does not match, and moving the default mark and deleting with
 * confirmation.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.Shop;

public class ModifyAddressActivityTest extends AccountTestBase {

	/** The edit screen of the member's address at the given position, opened from the address book's edit row. */
	private ModifyAddressActivity edit(int position) throws Exception {
		Shop.Member m = loggedIn(seedMember());
		JsonObject second = m.data.getAsJsonArray("addresses").get(0).getAsJsonObject().deepCopy();
		second.addProperty("address_id", "2");
		second.addProperty("is_default", 0);
		if (m.data.getAsJsonArray("addresses").size() == 1) {
			m.data.getAsJsonArray("addresses").add(second);
		}
		AddressManagerActivity book = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
		assertTrue(waitFor(() -> book.addressList.getAdapter() != null));
		// A touch-down is sent to the book before the edit row is clicked.
		book.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
		ListView list = book.addressList;
		list.getAdapter().getView(position, null, list).findViewById(R.id.rl_editor).performClick();
		Intent intent = nextStarted(book);
		return Robolectric.buildActivity(ModifyAddressActivity.class, intent).setup().get();
	}

	/**
	 * Reads the seeded member's address at this position as the server now holds it.
	 */
	private JsonObject address(int position) {
		return seedMember().data.getAsJsonArray("addresses").get(position).getAsJsonObject();
	}

	@Test
	public void aChangedNameAndPickedRegionAreSavedOnTheServer() throws Exception {
		ModifyAddressActivity a = edit(0);
		assertEquals("张三", text(a, R.id.tv_name));
		// Types a new name. Clicking rl_address opens the region picker, which the test waits on
		// until fourthIds is loaded. tv_ok takes the picked region.
		type(a, R.id.tv_name, "张三丰");
		a.findViewById(R.id.rl_address).performClick();
		assertTrue(waitFor(() -> a.fourthIds != null));
		a.findViewById(R.id.tv_ok).performClick();
		// After the tv_order_cancle click the screen finishes, and the server holds the new name
		// and the delivery id at the picked index.
		a.findViewById(R.id.tv_order_cancle).performClick();
		assertTrue(waitFor(a::isFinishing));
		assertEquals("张三丰", Shop.str(address(0), "consignee"));
		assertEquals(a.fourthIds[a.fourthIndex], Shop.str(address(0), "delivery_id"));
	}

	@Test
	public void aDeliveryAreaOfAnotherDistrictIsRefused() throws Exception {
		ModifyAddressActivity a = edit(0);
		// The bean's delivery id is set to 11010802 before the picker opens. view_back then closes
		// the picker without a choice.
		a.ConsigneeAddressDetailBean.setDelivery_id("11010802");
		a.findViewById(R.id.rl_address).performClick();
		assertTrue(waitFor(() -> a.fourthIds != null));
		a.findViewById(R.id.view_back).performClick();
		a.findViewById(R.id.tv_order_cancle).performClick();
		// Saving is refused with a toast, the screen stays open, and the server keeps 11010501.
		assertTrue(toastSays("地址不对应，请重新选择"));
		assertFalse(a.isFinishing());
		assertEquals("11010501", Shop.str(address(0), "delivery_id"));
	}

	@Test
	public void setDefaultMovesTheMarkAndDeleteAfterConfirmRemovesTheAddress() throws Exception {
		// On the second address, tv_mo_ren_di_zhi moves is_default to it (1) and clears it on the
		// first (0).
		ModifyAddressActivity a = edit(1);
		a.findViewById(R.id.tv_mo_ren_di_zhi).performClick();
		assertTrue(waitFor(() -> address(1).get("is_default").getAsInt() == 1 && address(0).get("is_default").getAsInt() == 0));

		// A fresh edit screen for the first address. The address list already has two entries, so
		// nothing is added.
		a = edit(0);
		a.findViewById(R.id.rl_delete_address).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要删除本条地址吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After the confirm only the address with id "2" is left, now at index 0.
		assertTrue(waitFor(() -> seedMember().data.getAsJsonArray("addresses").size() == 1
				&& "2".equals(Shop.str(address(0), "address_id"))));
	}
}
