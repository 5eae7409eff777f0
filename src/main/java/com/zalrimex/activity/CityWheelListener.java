/*
 * Reacts to a new city on the wheel: it records the index, clears the lower levels and asks for
 * the city's child regions.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.AddressDetailBean;
import com.zalrimex.ui.wheel_view.WheelView;

class CityWheelListener implements WheelView.OnItemSelectedListener {
    final AddrBaseActivity activity;

    CityWheelListener(AddrBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        // Positions outside cityNames, or a wheel moved before any names are loaded, are ignored.
        if (activity.cityNames == null || position < 0 || position >= activity.cityNames.length) {
            return;
        }
        // ChildRegionCallback compares its own index with cityIndex, so answers for a city no
        // longer chosen are dropped.
        activity.cityIndex = position;
        activity.clearCountries();
        activity.clearFourth();
        AddressDetailBean region = new AddressDetailBean();
        region.setRegion_id(activity.cityCodes[position]);
        region.setRegion_name(activity.cityNames[position]);
        activity.fetchChildRegions(position, region);
    }
}
