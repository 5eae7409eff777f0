/*
 * Adds products to the cart through ShoppingIconUtil from a bare activity with an invisible badge,
 * using a fresh session on the test server. After two adds, the cart count, the badge and the
 * server's cart must agree. A zero count or an empty id is refused with a toast before any request
 * is made. Product 103 is refused by the server, so nothing is counted.
 */
package com.zalrimex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ShoppingIconUtilTest extends ShopTestBase {
	private Activity list;
	private TextView badge;

	@Before
	public void listScreen() {
		list = Robolectric.buildActivity(Activity.class).setup().get();
		badge = new TextView(list);
		badge.setVisibility(View.INVISIBLE);
		// A new session gives an empty cart; pageCount and cartProducts are static and are reset
		// so that counts do not carry across tests.
		AppGlobals.sessionId = server.shop.newSession().id;
		AppGlobals.pageCount = 0;
		AppGlobals.cartProducts = null;
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	@Test
	public void addingFromAListAddsToTheCartAndTheBadges() throws Exception {
		ShoppingIconUtil.addShopping(list, "104", badge, 2, null, true);
		assertTrue(waitFor(() -> AppGlobals.pageCount == 2));
		// The overload without a count adds one, taking the total from 2 to 3.
		ShoppingIconUtil.addShopping(list, "104", badge, null, true);
		assertTrue(waitFor(() -> AppGlobals.pageCount == 3));
		assertEquals("3", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(3, AppGlobals.cartProducts.get(0).getQuantity());
		assertEquals(3, server.shop.sessions.get(AppGlobals.sessionId).cart().get("104").qty);
		assertEquals("已加入购物车", toast());
	}

	@Test
	public void noCountOrNoProductIsRefusedBeforeSending() {
		ShoppingIconUtil.addShopping(list, "104", badge, 0, null, true);
		assertEquals("商品数据有误，无法加入购物车", toast());
		ShoppingIconUtil.addShopping(list, "", badge, 1, null, true);
		assertEquals("商品数据有误，无法加入购物车", toast());
		assertTrue(server.shop.sessions.get(AppGlobals.sessionId).cart().isEmpty());
	}

	@Test
	public void theServersRefusalIsShownAndNothingCounted() throws Exception {
		ShoppingIconUtil.addShopping(list, "103", badge, 1, null, true);
		assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("商品库存不足")));
		assertEquals(0, AppGlobals.pageCount);
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}
}
