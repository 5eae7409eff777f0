/*
 * Starts the screen with a title and a message in the intent extras and checks that the alert
 * dialog it shows on creation carries both texts unchanged.
 */
package com.zalrimex.wxpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.zalrimex.ShopTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ShowFromWXActivityTest extends ShopTestBase {

	@Test
	public void showsTheMessageWeChatSent() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShowFromWXActivity.class);
		i.putExtra("showmsg_title", "标题");
		i.putExtra("showmsg_message", "内容");
		Robolectric.buildActivity(ShowFromWXActivity.class, i).setup();
		// The latest dialog is taken to be this screen's dialog.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("标题", shadowOf(d).getTitle().toString());
		assertEquals("内容", shadowOf(d).getMessage().toString());
	}
}
