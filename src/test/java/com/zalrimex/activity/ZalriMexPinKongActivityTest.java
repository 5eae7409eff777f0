/*
 * Opens the report screen with an empty bundle, so there are no report addresses to show. The
 * container must stay empty, and the custom toast, read through its toast_text view, must carry
 * the network-failure message.
 */
package com.zalrimex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ZalriMexPinKongActivityTest extends ShopTestBase {

	@Test
	public void noReportUrlsShowsTheFailure() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZalriMexPinKongActivity.class);
		// The bundle extra is present but holds nothing.
		intent.putExtra("bundle", new Bundle());
		ZalriMexPinKongActivity report = Robolectric.buildActivity(ZalriMexPinKongActivity.class, intent).setup().get();
		assertEquals(0, ((ViewGroup) report.findViewById(R.id.ll_pinkong)).getChildCount());
		TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
		assertEquals("网络连接失败，请稍后重试.", toast.getText().toString());
	}
}
