/*
 * Builds the pay callback screen with no Intent and calls onResp directly with a response made in
 * the test, so no SDK round trip or shop server is involved. It runs on the plain Robolectric
 * runner instead of a shop test base.
 */
package com.zalrimex.chunbomall.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.zalrimex.activity.PayResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat Pay callback: a cancelled payment opens the failure result and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

	@Test
	public void aCancelledPaymentShowsTheFailure() {
		WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		// A bare BaseResp subclass that reports the pay command through getType.
		BaseResp resp = new BaseResp() {
			@Override
			public int getType() {
				return ConstantsAPI.COMMAND_PAY_BY_WX;
			}
		};
		resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		a.onResp(resp);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("flag"));
		assertTrue(a.isFinishing());
	}
}
