/*
 * Feeds Weibo responses with error codes 0, 1 and 2 straight into the screen's onResponse and
 * reads back the latest toast text, so each code's message is checked without any Weibo app.
 */
package com.zalrimex.sdk.sina;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The Weibo share test screen, which nothing in the program starts, shows Weibo's answer. */
public class ActicitySinaTestTest extends ShopTestBase {

	/**
	 * Returns the toasted text for one response; errMsg is always set, yet only the code 2 message
	 * includes it.
	 */
	private static String shown(ActicitySinaTest a, int errCode) {
		BaseResponse answer = new BaseResponse();
		answer.errCode = errCode;
		answer.errMsg = "网络错误";
		a.onResponse(answer);
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	@Test
	public void weibosAnswerIsToasted() {
		ActicitySinaTest a = Robolectric.buildActivity(ActicitySinaTest.class).setup().get();
		assertEquals("Test_分享成功", shown(a, 0));
		assertEquals("Test_取消分享", shown(a, 1));
		assertEquals("Test_分享失败Error Message: 网络错误", shown(a, 2));
	}
}
