/*
 * Tests of SingleCommodityActivity, the product page, against the test shop server. Each test
 * starts logged out, with an empty cart count and a fresh anonymous session, and login() swaps in
 * a session that owns member 10001. The page is ready once the server's answer has filled the
 * tv_isHave stock line. The tests cover an out-of-stock product, adding quantities within stock
 * with the cart count in AppGlobals.pageCount, and the lower bound of the quantity. They also
 * cover favourites being added, removed, and refused when already present. Sharing is tested last:
 * it first fetches a picture address, then downloads the picture under storage permission before
 * opening the share sheet.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.umeng.socialize.ShareAction;
import com.zalrimex.page.login_register.ActivityLoginAndRegister;
import com.zalrimex.ui.CB_Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopserver.Shop;

public class SingleCommodityActivityTest extends ShopTestBase {

	/**
	 * Resets the AppGlobals statics that other tests may have changed, and gives the page a new
	 * session with no member, so cart changes land on a clean server session.
	 */
	@Before
	public void loggedOut() {
		AppGlobals.isFirstLaunch = false;
		AppGlobals.memberId = "";
		AppGlobals.pageCount = 0;
		AppGlobals.cartProducts = null;
		AppGlobals.sessionId = server.shop.newSession().id;
	}

	/** Logs the seed member in on a server session. */
	private Shop.Member login() {
		Shop.Session s = server.shop.newSession();
		// Binding member 10001 to the server session, and putting that session's id in AppGlobals,
		// is what makes the page logged in here.
		s.member = server.shop.members.get("10001");
		AppGlobals.sessionId = s.id;
		AppGlobals.isFirstLaunch = true;
		return s.member;
	}

	/** The product page as the app opens it from a list, once its answer has set the stock line. */
	private SingleCommodityActivity open(String productId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCommodityActivity.class);
		intent.putExtra("product_id", productId);
		// Name, subtitle and price are left empty; the tests using this helper read only what the
		// server answers.
		intent.putExtra("name", "");
		intent.putExtra("subName", "");
		intent.putExtra("price", "");
		SingleCommodityActivity a = Robolectric.buildActivity(SingleCommodityActivity.class, intent).setup().get();
		TextView stock = a.findViewById(R.id.tv_isHave);
		assertTrue(waitFor(() -> stock.getText().length() > 0));
		return a;
	}

	private static String text(SingleCommodityActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the text from the toast's own view by R.id.toast_text. Returns "" before any toast was
	 * shown.
	 */
	private static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			return "";
		}
		TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
		return t.getText().toString();
	}

	@Test
	public void outOfStockDisablesAddToCart() throws Exception {
		SingleCommodityActivity a = open("103");
		assertEquals("无货", text(a, R.id.tv_isHave));
		assertEquals("库存不足", text(a, R.id.tv_to_shoping_cart));
		assertFalse(a.findViewById(R.id.tv_to_shoping_cart).isClickable());
	}

	@Test
	public void addsTheChosenQuantityToTheCartWithinTheStock() throws Exception {
		SingleCommodityActivity a = open("102");
		a.findViewById(R.id.iv_add_one).performClick();
		a.findViewById(R.id.iv_add_one).performClick();
		a.findViewById(R.id.tv_to_shoping_cart).performClick();
		// The starting quantity of one plus two taps gives 3. Both the cart count and the server
		// session's line for product 102 reach 3.
		assertTrue(waitFor(() -> AppGlobals.pageCount == 3));
		assertEquals("3", text(a, R.id.tv_cart_number));
		assertEquals(3, server.shop.sessions.get(AppGlobals.sessionId).cart().get("102").qty);
		// seven more would pass the stock of ten: refused with the count still available
		for (int i = 0; i < 5; i++) {
			a.findViewById(R.id.iv_add_one).performClick();
		}
		a.findViewById(R.id.tv_to_shoping_cart).performClick();
		// The stock of ten minus the 3 already in the cart leaves 7, and the refusal names that
		// number.
		assertTrue(waitFor(() -> toast().contains("仅剩7件")));
		assertEquals(3, server.shop.sessions.get(AppGlobals.sessionId).cart().get("102").qty);
		// After the refusal, neither the server cart nor the cart count has moved.
		assertEquals(3, AppGlobals.pageCount);
	}

	@Test
	public void quantityNeverDropsBelowOne() throws Exception {
		SingleCommodityActivity a = open("101");
		a.findViewById(R.id.iv_jian_yi).performClick();
		// Minus at quantity 1 keeps 1 and shows a toast instead of reaching 0.
		assertEquals("1", text(a, R.id.tv_dan_pin_shu_liang));
		assertEquals("商品数量不能为0", toast());
	}

	@Test
	public void favouriteNeedsAMember() throws Exception {
		SingleCommodityActivity a = open("101");
		a.findViewById(R.id.rl_dan_pin_shou_cang).performClick();
		// Logged out, the favourite tap goes straight to login without asking the server.
		assertEquals(ActivityLoginAndRegister.class.getName(), nextStarted(a).getComponent().getClassName());
	}

	@Test
	public void favouriteOnThenOff() throws Exception {
		Shop.Member m = login();
		SingleCommodityActivity a = open("101");
		a.findViewById(R.id.rl_dan_pin_shou_cang).performClick();
		// Both the server's favourites and the toast are awaited, since the request and its answer
		// run in the background.
		assertTrue(waitFor(() -> m.favorites.containsKey("101")));
		assertTrue(waitFor(() -> "已加入心愿单".equals(toast())));
		a.findViewById(R.id.rl_dan_pin_shou_cang).performClick();
		assertTrue(waitFor(() -> "已移出心愿单".equals(toast())));
		assertFalse(m.favorites.containsKey("101"));
	}

	@Test
	public void aProductAlreadyInTheWishListIsRefused() throws Exception {
		Shop.Member m = login();
		SingleCommodityActivity a = open("101");
		// Added on the server after the page opened, so the page still shows the product as not a
		// favourite. The add request is turned down, yet the toast still says the product was
		// added, and entry 77 stays the only one.
		m.favorites.put("101", "77");
		// Counting toasts tells the new toast apart from an older one with the same text.
		int shown = ShadowToast.shownToastCount();
		a.findViewById(R.id.rl_dan_pin_shou_cang).performClick();
		assertTrue(waitFor(() -> ShadowToast.shownToastCount() > shown));
		assertEquals("已加入心愿单", toast());
		assertEquals("77", m.favorites.get("101"));
		assertEquals(1, m.favorites.size());
	}

	/** Product 101's page after a first tap on share, which asks for the share picture's address. */
	private SingleCommodityActivity pageWithShareAddress() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleCommodityActivity.class);
		intent.putExtra("product_id", "101").putExtra("name", "新西兰绿奇异果").putExtra("subName", "酸甜多汁 维C丰富").putExtra("price", "39.90");
		SingleCommodityActivity a = Robolectric.buildActivity(SingleCommodityActivity.class, intent).setup().get();
		CB_Activity.finishing = true;
		a.findViewById(R.id.iv_dan_pin_fen_xiang).performClick();
		// After this first tap only the address is known: shareImageUrl is set, and no picture or
		// sheet exists yet.
		assertTrue(waitFor(() -> a.shareImageUrl != null));
		return a;
	}

	@Test
	public void theShareCarriesTheProductsNameAndLinkOnceItsPictureIsIn() throws Exception {
		SingleCommodityActivity a = pageWithShareAddress();
		shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		a.findViewById(R.id.iv_dan_pin_fen_xiang).performClick(); // downloads the picture, then opens the sheet
		// localFilePath is set once the picture is written, and the sheet is the latest dialog
		// once its WeChat row exists.
		assertTrue(waitFor(() -> a.localFilePath != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_weixin) != null));
		// More than 50 bytes shows that real picture data was written, not an empty file.
		assertTrue(new File(a.localFilePath).length() > 50);
		ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_weixin).performClick();
		assertEquals("新西兰绿奇异果", ShareAction.lastShared.getTitle());
		assertEquals("酸甜多汁 维C丰富", ShareAction.lastShared.getText());
		// The target URL is the product link with /site_id/1 appended.
		assertEquals("http://www.shop.example/product/101/site_id/1", ShareAction.lastShared.getTargetUrl());
	}

	@Test
	public void aRefusedStoragePermissionLetsTheNextShareFetchThePicture() throws Exception {
		SingleCommodityActivity a = pageWithShareAddress();
		a.findViewById(R.id.iv_dan_pin_fen_xiang).performClick(); // asks for the storage permission
		ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
		// Denying both permissions must close the progress dialog. The page keeps its picture
		// address, so once access is granted the next tap downloads the picture and opens the
		// sheet.
		a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertFalse(a.progressDialog.isShowing());
		shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
		a.findViewById(R.id.iv_dan_pin_fen_xiang).performClick();
		assertTrue(waitFor(() -> a.localFilePath != null && ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_weixin) != null));
	}
}
