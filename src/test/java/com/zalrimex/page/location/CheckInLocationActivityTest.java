/*
 * Robolectric test of CheckInLocationActivity submitting a complete registration. The four fields
 * are filled through the activity's edit fields, and submit advances the main looper and then taps
 * the button. The server's siteRegistrations list must then hold one entry for the city.
 */
package com.zalrimex.page.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The new-city registration as the city screen opens it. */
public class CheckInLocationActivityTest extends AccountTestBase {

	private static void submit(CheckInLocationActivity a) {
		// Advances the main looper by just over a second, so tasks posted with delays of up to
		// 1000 ms run before the button is tapped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
		tap(a, R.id.btn_check_in);
	}

	@Test
	public void aCompleteRegistrationIsStoredOnTheServer() throws Exception {
		CheckInLocationActivity a = Robolectric.buildActivity(CheckInLocationActivity.class).setup().get();
		a.nameEdit.setText("张三");
		a.cityEdit.setText("拉萨");
		a.phoneEdit.setText("13900000000");
		a.addressEdit.setText("城关区1号");
		submit(a);
		assertTrue(toastSays("提交成功"));
		// Exactly one registration is stored, with the typed city as its site_name.
		assertEquals(1, server.shop.siteRegistrations.size());
		assertEquals("拉萨", server.shop.siteRegistrations.get(0).get("site_name").getAsString());
	}
}
