/*
 * Opens the seeded-topic screen with no extras and checks two results of its setup: the header
 * title text, and the address the WebView last loaded as read back through Robolectric's shadow.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ToBeSeededActivityTest extends AccountTestBase {

	@Test
	public void opensTheShareFundPage() {
		ToBeSeededActivity a = Robolectric.buildActivity(ToBeSeededActivity.class).setup().get();
		assertEquals("分享基金", text(a, R.id.tv_order_header_xiangqing));
		WebView web = (WebView) a.findViewById(R.id.special_web_view);
		assertEquals("http://www.shop.example/Topic/topinbyid/id/61", shadowOf(web).getLastLoadedUrl());
	}
}
