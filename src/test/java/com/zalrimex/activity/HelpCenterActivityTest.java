/*
 * Opens the help center the way the settings screen does, by replaying the intent that screen
 * started. It checks the title and the URL the WebView loaded. It also checks that the wait dialog
 * stays up until the page finishes.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelpCenterActivityTest extends AccountTestBase {

	@Test
	public void loadsTheHelpPageNamedBySettingsAndClosesTheWaitDialogWhenLoaded() throws Exception {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		tap(settings, R.id.rl_helpcenter_activity_setting);
		Intent intent = nextStarted(settings);
		HelpCenterActivity a = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
		assertEquals("帮助中心", text(a, R.id.tv_order_header_xiangqing));
		WebView page = a.findViewById(R.id.special_web_view);
		assertEquals("http://www.shop.example/HelpCenter/index_m/?useragent=mobile", shadowOf(page).getLastLoadedUrl());
		assertTrue(a.dialog.isShowing());
		// Robolectric loads no page, so the test calls the registered WebViewClient's
		// onPageFinished itself to end the load.
		shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
		assertFalse(a.dialog.isShowing());
	}
}
