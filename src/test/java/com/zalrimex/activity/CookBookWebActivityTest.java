/*
 * Opens the cookbook detail screen with share extras and checks three things: the URL its WebView
 * loaded, whether the header's share button is visible, and what a share click hands to
 * ShareAction. open always passes cookbook id 501. Empty share fields leave the share button
 * hidden.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.zalrimex.AccountTestBase;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CookBookWebActivityTest extends AccountTestBase {

	/** The detail page as the review screens open it, with the given share fields. */
	private CookBookWebActivity open(String name, String sub, String image) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CookBookWebActivity.class).putExtra("cookbookid", "501")
				.putExtra("shareName", name).putExtra("subName", sub).putExtra("imageUrl", image);
		return Robolectric.buildActivity(CookBookWebActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheCookbookPageWithoutShareWhenNoShareFieldsCameAndBackCloses() {
		CookBookWebActivity a = open("", "", "");
		assertEquals("食谱详情", text(a, R.id.tv_order_header_xiangqing));
		String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.wv_cookbook)).getLastLoadedUrl();
		// The loaded URL carries the app's current session id and ends in a sign parameter, so
		// only the part up to sign= is compared.
		assertTrue(url, url.startsWith("https://www.mall.example/Cookbook/detail/cookbook_id/501?useragent=mobile&source_id=1&session_id="
				+ AppGlobals.sessionId + "&sign="));
		assertEquals(View.GONE, a.findViewById(R.id.tv_order_cancle).getVisibility());
		a.findViewById(R.id.iv_order_header_back).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void withShareFieldsTheShareButtonSharesTheCookbookPage() {
		loggedIn(seedMember());
		CookBookWebActivity a = open("番茄炒蛋", "酸甜下饭", "https://s2.shopimg.example/cookbook501_400_600.jpg");
		String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.wv_cookbook)).getLastLoadedUrl();
		// With a member logged in, member_id 10001 sits just before the sign parameter.
		assertTrue(url, url.contains("&member_id=10001&sign="));
		View share = a.findViewById(R.id.tv_order_cancle);
		assertEquals(View.VISIBLE, share.getVisibility());
		assertEquals("分享", ((android.widget.TextView) share).getText());
		// Cleared first, so the assertions below can only see the share made by this click.
		ShareAction.lastShared = null;
		share.performClick();
		assertEquals(4, a.umengShare.platforms.size());
		assertEquals("番茄炒蛋", ShareAction.lastShared.getTitle());
		assertEquals("酸甜下饭", ShareAction.lastShared.getText());
		// The shared target is an http page with a site id in its path, unlike the https page
		// loaded in the WebView.
		assertTrue(ShareAction.lastShared.getTargetUrl().startsWith("http://www.mall.example/Cookbook/detail/cookbook_id/501/site_id/"));
	}
}
