/*
 * Robolectric tests of ChooseLoactionActivity. They set a location fix through
 * LocationClient.setLocation, use the confirm button that checks whether the located city is
 * served, and pick a city from the list. Before each test LocationManager2 is set to Beijing with
 * site 1; after each, the fix is cleared. Results are read from the activity's locatedItem,
 * isLocated and cityList fields and from LocationManager2.
 */
package com.zalrimex.page.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zalrimex.AccountTestBase;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.AddressManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The city screen locating through the location stand-in, checking delivery, choosing the site. */
public class ChooseLoactionActivityTest extends AccountTestBase {

	@Before
	public void beijing() {
		LocationManager2.getInstance().getCurrentLocation();
		// Site id 1, set here, is the value that a refused city must leave unchanged.
		LocationManager2.getInstance().setCurrentLocation(new LocationItemBean("北京", "1", "110100"));
	}

	@After
	public void noFix() {
		// Clears the fix, so a later test that sets none starts without one.
		LocationClient.setLocation(null);
	}

	private static void fix(String city) {
		BDLocation l = new BDLocation();
		// A GPS fix type is used, with only the city filled in.
		l.setLocType(BDLocation.TypeGpsLocation);
		l.setCity(city);
		LocationClient.setLocation(l);
	}

	private static String nowText(ChooseLoactionActivity a) {
		return ((TextView) a.findViewById(R.id.tv_location_now)).getText().toString();
	}

	@Test
	public void aLocatedDeliverableCityIsChosenAndLaterRequestsCarryItsSite() throws Exception {
		fix("上海市");
		ChooseLoactionActivity a = Robolectric.buildActivity(ChooseLoactionActivity.class).setup().get();
		// A fourth-level address id is saved beforehand; choosing a new city must clear it.
		AddressManger.getInstance().setForthId(a, "110105001"); // a street picked in 北京
		assertTrue(waitFor(() -> a.locatedItem != null));
		// The fix's city 上海市 is shown as 上海, without its last character.
		assertEquals("上海", nowText(a));
		tap(a, R.id.btn_check);
		assertTrue(a.isFinishing());
		// Confirming a served city finishes the screen and stores site id 2 and the city name in
		// LocationManager2.
		assertEquals("2", LocationManager2.getInstance().getSiteId());
		assertEquals("上海", LocationManager2.getInstance().getCityName());
		// The stored fourth-level id is reset to empty once the city is chosen.
		assertEquals("", AddressManger.getInstance().getForthId(a));
	}

	@Test
	public void aCityWithoutDeliveryIsRefusedAndAListedCityCanBePicked() throws Exception {
		fix("拉萨市");
		ChooseLoactionActivity a = Robolectric.buildActivity(ChooseLoactionActivity.class).setup().get();
		// Waits only until locating has finished, then confirms a city with no delivery.
		assertTrue(waitFor(() -> a.isLocated));
		tap(a, R.id.btn_check);
		assertTrue(toastSays("此城市暂时不能配送,请手动选择以下可配送城市"));
		assertFalse(a.isFinishing());
		// The refusal leaves the site set by beijing in place.
		assertEquals("1", LocationManager2.getInstance().getSiteId());
		assertTrue(waitFor(() -> a.cityList != null && !a.cityList.isEmpty()));
		// Calls the picker listener directly with the last listed city; that city's site_id then
		// becomes the current site.
		new LocationPickListener(a).onCitySelected(a.cityList.get(a.cityList.size() - 1));
		assertTrue(a.isFinishing());
		assertEquals(a.cityList.get(a.cityList.size() - 1).getSite_id(), LocationManager2.getInstance().getSiteId());
	}

	@Test
	public void whileLocatingConfirmWaitsAndAFailedLocateSaysSo() throws Exception {
		// No fix is set, so locating has not finished when confirm is tapped.
		ChooseLoactionActivity a = Robolectric.buildActivity(ChooseLoactionActivity.class).setup().get();
		tap(a, R.id.btn_check);
		assertTrue(toastSays("定位中，请稍后..."));
		// A locationFlag extra of "2" starts the screen in its failed state, which shows in
		// tv_location_now.
		Intent failed = new Intent().putExtra("locationFlag", "2");
		ChooseLoactionActivity b = Robolectric.buildActivity(ChooseLoactionActivity.class, failed).setup().get();
		assertEquals("定位失败,请点击重试", nowText(b));
	}
}
