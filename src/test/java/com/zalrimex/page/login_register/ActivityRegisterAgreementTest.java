/*
 * Starts the registration agreement screen under Robolectric with a plain intent, checks its
 * header title and the address its web view last loaded, then taps the back control and waits
 * until the activity is finishing.
 */
package com.zalrimex.page.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityRegisterAgreementTest extends AccountTestBase {

	@Test
	public void showsTheAgreementPageAndBackCloses() throws Exception {
		ActivityRegisterAgreement a = Robolectric.buildActivity(ActivityRegisterAgreement.class,
				new Intent(RuntimeEnvironment.getApplication(), ActivityRegisterAgreement.class)).setup().get();
		assertEquals("商城注册协议", text(a, R.id.tv_order_header_xiangqing));
		// The shadow WebView records the last URL handed to it, so this checks what the screen
		// asked to load rather than what was drawn.
		assertEquals("http://www.mall.example/Topic/topinbyid/id/71",
				shadowOf((WebView) a.findViewById(R.id.special_web_view)).getLastLoadedUrl());
		tap(a, R.id.iv_order_header_back);
		assertTrue(waitFor(a::isFinishing));
	}
}
