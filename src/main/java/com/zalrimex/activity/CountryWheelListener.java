/*
 * Reacts to a new pick on the third address wheel. It stores the index, clears the fourth wheel
 * and asks for the picked region's delivery data, and it ignores positions outside the loaded name
 * list.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.AddressDetailBean;
import com.zalrimex.ui.wheel_view.WheelView;

class CountryWheelListener implements WheelView.OnItemSelectedListener {
    final AddrBaseActivity activity;

    CountryWheelListener(AddrBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position) {
        if (activity.countryNames == null || position < 0 || position >= activity.countryNames.length) {
            return;
        }
        activity.countryIndex = position;
        activity.clearFourth();
        AddressDetailBean district = new AddressDetailBean();
        // countryIds is read at the same position as countryNames, so the two arrays run in
        // parallel.
        district.setRegion_id(activity.countryIds[position]);
        district.setRegion_name(activity.countryNames[position]);
        activity.fetchDelivery(activity.cityIndex, position, district);
    }
}
