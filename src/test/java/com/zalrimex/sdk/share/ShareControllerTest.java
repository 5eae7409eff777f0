/*
 * Opens the share sheet from the settings page and checks two paths. A platform pick builds a
 * share with the app's link and text, then shows the cancel toast and closes the sheet. The copy
 * option puts the link plus the current site on the clipboard.
 */
package com.zalrimex.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalrimex.AccountTestBase;
import com.zalrimex.activity.SettingActivity;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.location.LocationManager2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share sheet as the settings page opens it ("share the app"). */
public class ShareControllerTest extends AccountTestBase {

	private Dialog openSheet(SettingActivity s) {
		tap(s, R.id.rl_share_app);
		// The sheet is taken as the latest dialog that the tap showed.
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		return d;
	}

	private static String shownToast() {
		// Reads the custom toast layout; fails if no toast has been shown.
		TextView t = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
		return t.getText().toString();
	}

	@Test
	public void aPickReachesTheShareAppAndItsCancelShows() throws Exception {
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		Dialog sheet = openSheet(s);
		for (int id : new int[] {R.id.ll_dialog_weixin, R.id.ll_dialog_friendscircle, R.id.ll_dialog_qq, R.id.ll_dialog_weibo, R.id.ll_dialog_copy}) {
			assertEquals(View.VISIBLE, sheet.findViewById(id).getVisibility());
		}
		// Cleared first so the share read below is the one this click made; it is read without
		// waiting, so the click must share synchronously.
		ShareAction.lastShared = null;
		sheet.findViewById(R.id.ll_dialog_weixin).performClick();
		ShareAction sent = ShareAction.lastShared;
		assertEquals(SHARE_MEDIA.WEIXIN, sent.getPlatform());
		assertEquals(SettingActivity.shareUrl, sent.getTargetUrl());
		assertEquals("我发现了一个安心健康食品的购买平台，欢迎下载体验", sent.getText());
		assertEquals("分享取消了", shownToast());
		assertFalse(sheet.isShowing());
	}

	@Test
	public void copyLinkPutsTheLinkWithTheSiteOnTheClipboard() throws Exception {
		SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
		openSheet(s).findViewById(R.id.ll_dialog_copy).performClick();
		ClipboardManager cm = (ClipboardManager) s.getSystemService(Context.CLIPBOARD_SERVICE);
		String site = "/site_id/" + LocationManager2.getInstance().getSiteId();
		// The copied text is the share URL with "/site_id/" and the site id appended, so site 1
		// gives shareUrl + "/site_id/1".
		assertEquals(SettingActivity.shareUrl + site, cm.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("已复制", shownToast());
	}
}
