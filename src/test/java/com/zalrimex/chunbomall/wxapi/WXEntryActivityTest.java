/*
 * Each test builds a share-app callback screen from a hand-made Intent and expects it to be
 * finishing once setup is done; nothing else is checked.
 */
package com.zalrimex.chunbomall.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.WBShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The share apps' call-back screens, handed the Intent the other app would send. */
public class WXEntryActivityTest extends ShopTestBase {

	@Test
	public void weChatCallBackFinishesAfterHandlingTheIntent() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		i.putExtra("_wxapi_command_type", 2);
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, i).setup().get().isFinishing());
	}

	@Test
	public void weiboCallBackFinishesAfterHandlingTheIntent() {
		// The Weibo SDK's request action, with the class set explicitly so the Intent resolves to
		// the share screen.
		Intent i = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY");
		i.setClass(RuntimeEnvironment.getApplication(), WBShareActivity.class);
		assertTrue(Robolectric.buildActivity(WBShareActivity.class, i).setup().get().isFinishing());
	}
}
