/*
 * Tests of SpecialActivity, a WebView page opened with flag, link and name extras. The flag
 * decides what is loaded and shared. Flag "3", and a missing flag, load a signed https link
 * carrying the session id, and flag "3" hides the share button. Flag "1" loads a topic page,
 * fetches its share data from /topic/getDetail and shows sharing. Flag "2" loads the plain http
 * link and shares a QR picture. Share pictures are looked up on external storage under an
 * MD5-based name. With storage refused, a flag "2" page loads nothing until the permission answer
 * arrives. The tests also cover the page's login callback, going back through WebView history, and
 * the home daily-dish tile.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.webkit.WebViewClient;

import com.umeng.socialize.ShareAction;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.homehome.HomeAdapter;
import com.zalrimex.page.homehome.HomeHomeItemBinder;
import com.zalrimex.page.login_new.ActivityLogin;
import com.zalrimex.util.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

public class SpecialActivityTest extends AccountTestBase {
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** The page as the app's callers open it; storage access granted unless said otherwise. */
	private SpecialActivity open(String flag, String link, boolean storage) {
		// Granting before setup lets onCreate find the permission already held. With storage
		// false, the test answers the permission request itself.
		if (storage) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialActivity.class).putExtra("flag", flag)
				.putExtra("link", link).putExtra("name", "鲜果季");
		return Robolectric.buildActivity(SpecialActivity.class, intent).setup().get();
	}

	private static String loaded(SpecialActivity a) {
		// The last URL handed to the WebView, or null if nothing has been loaded yet.
		return shadowOf(a.webView).getLastLoadedUrl();
	}

	/** An image saved before, under the name the page looks for. */
	private static void saved(String imageUrl) throws Exception {
		// The page takes a file found at this path as its share picture. The file is empty because
		// only its presence matters here.
		File f = new File(Environment.getExternalStorageDirectory() + "/zalrimex/" + MD5Util.getMD5String(imageUrl) + ".jpg");
		f.getParentFile().mkdirs();
		f.createNewFile();
	}

	/** Pages the user went through in the page's WebView. */
	private static void visited(SpecialActivity a, String... links) {
		for (String link : links) {
			// Only adds entries to the shadow WebView's history, so going back is possible without
			// loading those pages.
			shadowOf(a.webView).pushEntryToHistory("http://www.shop.example" + link);
		}
	}

	private static void settle() throws Exception {
		// Waits a fixed second whatever the state, giving any late retry time to happen before
		// counts are checked.
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void aPlainPageIsSignedAndItsProductLinksOpenTheProductPage() {
		SpecialActivity a = open("3", "/act/1", true);
		assertEquals("鲜果季", text(a, R.id.tv_order_header_xiangqing));
		// Only the part before the sign value and the "&source=4" ending are checked; the sign in
		// between is not.
		assertTrue(loaded(a), loaded(a).startsWith("https://www.shop.example/act/1?useragent=mobile&source_id=1&session_id="
				+ com.zalrimex.cache.AppGlobals.sessionId + "&sign="));
		assertTrue(loaded(a).endsWith("&source=4"));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.tv_order_cancle).getVisibility());

		WebViewClient client = shadowOf(a.webView).getWebViewClient();
		// A product path on another host is caught: returning true keeps it out of the WebView and
		// starts the product page. For example, /product/102?share_id=77 gives product_id 102 and
		// share_id 77.
		assertTrue(client.shouldOverrideUrlLoading(a.webView, "http://www.uat.store.example:89/product/102?share_id=77"));
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(SingleCommodityActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("102", product.getStringExtra("product_id"));
		assertEquals("77", product.getStringExtra("share_id"));
		// Any other link stays in the WebView and starts nothing.
		assertFalse(client.shouldOverrideUrlLoading(a.webView, "http://www.shop.example/act/2"));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void aLoginRequestFromThePageOpensLoginOrReloadsTheLinkAndBackWalksTheHistory() throws Exception {
		SpecialActivity a = open("3", "/act/1", true);
		SpecialActivity.LoginJavaScriptInterface page =
				(SpecialActivity.LoginJavaScriptInterface) shadowOf(a.webView).getJavascriptInterface("CBNativeAPI");
		// Called as the page's script would call CBNativeAPI.login; while logged out, it opens
		// ActivityLogin.
		page.login("/act/1?vote=1");
		assertEquals(ActivityLogin.class.getName(), nextStarted(a).getComponent().getClassName());

		loggedIn(seedMember());
		page.login("/act/1?vote=1");
		// Once logged in, the same call reloads the given link. useragent, source_id, member_id
		// 10001 and a sign are appended after the link's own query.
		assertTrue(waitFor(() -> loaded(a).contains("act/1?vote=1&useragent=mobile&source_id=1&member_id=10001&sign=")));
		visited(a, "/act/1", "/act/2");
		a.findViewById(R.id.iv_order_header_back).performClick();
		// With two history entries, the first back tap goes back once inside the WebView and keeps
		// the page open; the next one finishes it.
		assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
		assertFalse(a.isFinishing());
		a.findViewById(R.id.iv_order_header_back).performClick();
		assertTrue(a.isFinishing());

		SpecialActivity closing = open("4", "/act/7", true);
		visited(closing, "/act/7", "/act/8");
		// A flag "4" page finishes on back, even when its WebView has history to go back to.
		closing.findViewById(R.id.iv_order_header_back).performClick();
		assertTrue(closing.isFinishing());
	}

	@Test
	public void aTopicPageFillsItsShareDataAndShares() throws Exception {
		saved("https://s2.shopimg.example/topic61_400_400.jpg");
		SpecialActivity a = open("1", "/Topic/topinbyid/id/61", true);
		assertTrue(loaded(a).startsWith("https://www.shop.example/Topic/topinbyid/id/61?useragent=mobile&source_id=1&session_id="));
		// imagePath becomes set once the topic's share data has come in and the saved picture was
		// found.
		assertTrue(waitFor(() -> a.imagePath != null));
		assertEquals("春季养生食谱", a.shareTitle);
		assertEquals("应季食材做好菜", a.shareDesc);
		assertEquals("http://www.shop.example/Topic/topinbyid/id/61", a.sharePageUrl);
		View share = a.findViewById(R.id.tv_order_cancle);
		assertEquals(View.VISIBLE, share.getVisibility());
		ShareAction.lastShared = null;
		share.performClick();
		// The share sheet offers five platforms, shares the topic's title, and appends /site_id/
		// to the page URL.
		assertEquals(5, a.shareManager.platforms.size());
		assertEquals("春季养生食谱", ShareAction.lastShared.getTitle());
		assertTrue(ShareAction.lastShared.getTargetUrl().startsWith("http://www.shop.example/Topic/topinbyid/id/61/site_id/"));
	}

	@Test
	public void withoutTopicShareDataTheDetailIsAskedForTwiceAndShareSaysTheDataIsWrong() throws Exception {
		AtomicInteger tries = new AtomicInteger();
		// Every detail request fails. The page asks exactly twice, and still twice after a further
		// second of waiting.
		server.route("/topic/getDetail", r -> {
			tries.incrementAndGet();
			throw new IllegalStateException("down");
		});
		SpecialActivity a = open("1", "/Topic/topinbyid/id/61", true);
		assertTrue(waitFor(() -> tries.get() == 2));
		settle();
		assertEquals(2, tries.get());
		a.findViewById(R.id.tv_order_cancle).performClick();
		// Without share data, tapping share only shows an error toast.
		assertTrue(toastSays("数据错误,请重试"));
	}

	@Test
	public void anActivityPageFetchesItsQrImageForTheShare() throws Exception {
		// The QR address uses the MD5 of "act12", which is the /act/12 link without slashes. The
		// saved file is named by the MD5 of that whole address, and imagePath must end with it.
		String qr = "https://s2.shopimg.example/code2/" + MD5Util.getMD5String("act12") + "_400_400.jpg";
		saved(qr);
		SpecialActivity a = open("2", "/act/12", true);
		// Flag "2" loads the http link with only useragent=mobile added, with no session id or
		// sign.
		assertEquals("http://www.shop.example/act/12?useragent=mobile", loaded(a));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_order_cancle).getVisibility());
		assertTrue(waitFor(() -> a.imagePath != null));
		assertTrue(a.imagePath.endsWith(MD5Util.getMD5String(qr) + ".jpg"));
	}

	@Test
	public void theHomeDailyDishTileOpensTheDailyDishPage() throws Exception {
		// HomeAdapter and HomeHomeItemBinder keep a static instance field. Clearing both by
		// reflection makes MainActivity build fresh ones for this test's application.
		for (Class<?> single : new Class<?>[] {HomeAdapter.class, HomeHomeItemBinder.class}) {
			Field instance = single.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView feed = main.findViewById(R.id.lv_shouye);
		View[] tile = new View[1];
		assertTrue(waitFor(() -> {
			// Scans the home feed's rows until one contains the ll_news_xin_pin tile; the
			// one-element array lets the lambda keep the view it finds.
			for (int i = 0; feed.getAdapter() != null && i < feed.getAdapter().getCount() && tile[0] == null; i++) {
				tile[0] = feed.getAdapter().getView(i, null, feed).findViewById(R.id.ll_news_xin_pin);
			}
			return tile[0] != null;
		}));
		tile[0].performClick();
		Intent daily = nextStarted(main);
		assertEquals(SpecialActivity.class.getName(), daily.getComponent().getClassName());
		assertTrue(daily.getBooleanExtra("isDailyFood", false));
		assertEquals("/act/8", daily.getStringExtra("link"));
		assertEquals("每日一食", daily.getStringExtra("name"));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		// Uses the very intent the tile started, which has no flag extra, and it still loads the
		// signed https form.
		SpecialActivity page = Robolectric.buildActivity(SpecialActivity.class, daily).setup().get(); // sent with no flag
		assertTrue(loaded(page), loaded(page).startsWith("https://www.shop.example/act/8?useragent=mobile&source_id=1&session_id="));
	}

	@Test
	public void refusedStorageAccessSaysSharingFailsAndStillLoadsThePage() {
		SpecialActivity a = open("2", "/act/12", false);
		// Storage is not yet granted, so nothing is loaded until the request is answered.
		assertNull(loaded(a));
		a.onRequestPermissionsResult(SpecialActivity.REQUEST_STORAGE_PERMISSION, STORAGE,
				new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertTrue(toast().contains("您关闭了读取SD卡的权限，会导致无法分享"));
		// After both permissions are denied, a warning toast appears, the page loads anyway, and
		// the share button is GONE rather than merely hidden.
		assertEquals("http://www.shop.example/act/12?useragent=mobile", loaded(a));
		assertEquals(View.GONE, a.findViewById(R.id.tv_order_cancle).getVisibility());
	}
}
