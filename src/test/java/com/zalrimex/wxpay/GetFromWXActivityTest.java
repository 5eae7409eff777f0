/*
 * Opens the WeChat request screen with a transaction id in the extra that the WeChat SDK reads,
 * taps the text option, and checks that answering finishes the screen.
 */
package com.zalrimex.wxpay;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GetFromWXActivityTest extends ShopTestBase {

	@Test
	public void answeringWeChatWithATextClosesTheScreen() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GetFromWXActivity.class);
		i.putExtra("_wxapi_basereq_transaction", "t1");
		GetFromWXActivity a = Robolectric.buildActivity(GetFromWXActivity.class, i).setup().get();
		// The screen is not finishing before the tap, so the tap alone closes it.
		assertFalse(a.isFinishing());
		a.findViewById(R.id.get_text).performClick();
		assertTrue(a.isFinishing());
	}
}
