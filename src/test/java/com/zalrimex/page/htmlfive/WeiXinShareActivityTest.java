/*
 * Robolectric tests of WeiXinShareActivity, which loads its url extra into a WebView with signing
 * parameters appended. Without a login the URL carries session_id; after loggedIn it carries
 * member_id instead. Product links are intercepted and open SingleCommodityActivity, while other
 * links are left for the WebView to load.
 */
package com.zalrimex.page.htmlfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrimex.AccountTestBase;
import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class WeiXinShareActivityTest extends AccountTestBase {

	private WeiXinShareActivity open(String url) {
		return Robolectric.buildActivity(WeiXinShareActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WeiXinShareActivity.class).putExtra("url", url)).setup().get();
	}

	@Test
	public void loadsTheSignedPageAndItsProductLinksOpenTheProductPage() {
		WeiXinShareActivity a = open("http://www.shop.example/act/9?from=wx");
		WebView web = a.findViewById(R.id.wv_h5);
		// The given URL keeps its from=wx query, so useragent, source_id and session_id follow
		// with &, then sign, and source=4 ends the string.
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://www.shop.example/act/9?from=wx&useragent=mobile&source_id=1&session_id="
				+ AppGlobals.sessionId + "&sign="));
		assertTrue(url.endsWith("&source=4"));

		WebViewClient client = shadowOf(web).getWebViewClient();
		// shouldOverrideUrlLoading is called directly on the registered client, with no page load
		// involved.
		assertTrue(client.shouldOverrideUrlLoading(web, "/product/104"));
		Intent product = shadowOf(a).getNextStartedActivity();
		assertEquals(SingleCommodityActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("104", product.getStringExtra("product_id"));
		// A link that is not a product path returns false, so the WebView loads it itself.
		assertFalse(client.shouldOverrideUrlLoading(web, "http://www.shop.example/act/10"));
	}

	@Test
	public void aLoggedInMemberIsSignedByMemberId() {
		loggedIn(seedMember());
		String url = shadowOf((WebView) open("http://www.shop.example/act/9").findViewById(R.id.wv_h5)).getLastLoadedUrl();
		// This URL has no query, so the first parameter follows a ?, and member_id replaces
		// session_id.
		assertTrue(url, url.startsWith("http://www.shop.example/act/9?useragent=mobile&source_id=1&member_id=10001&sign="));
	}
}
