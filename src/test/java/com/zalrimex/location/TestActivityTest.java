/*
 * Robolectric test of TestActivity. It starts with no location fix and expects an empty text view.
 * It then sets a network fix for a city through LocationClient.setLocation, taps addfence, and
 * expects the city line to be printed.
 */
package com.zalrimex.location;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zalrimex.ShopTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The location test screen, which nothing in the program starts. */
public class TestActivityTest extends ShopTestBase {

	@Test
	public void theButtonLocatesAgainAndTheCityIsPrinted() throws Exception {
		// Cleared before the activity is built, so no fix arrives at start and the text stays
		// empty.
		LocationClient.setLocation(null);
		TestActivity a = Robolectric.buildActivity(TestActivity.class).setup().get();
		TextView text = a.findViewById(R.id.textView1);
		assertEquals("", text.getText().toString());
		BDLocation fix = new BDLocation();
		fix.setLocType(BDLocation.TypeNetWorkLocation);
		fix.setCity("北京市");
		LocationClient.setLocation(fix);
		a.findViewById(R.id.addfence).performClick();
		// Waits until any text appears; the exact text, a newline followed by the city line, is
		// asserted next.
		waitFor(() -> text.getText().length() > 0);
		assertEquals("\ncity: 北京市", text.getText().toString());
	}
}
