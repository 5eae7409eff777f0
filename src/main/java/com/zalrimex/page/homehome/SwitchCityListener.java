/*
 * Click handler that moves the home fragment to a chosen location. It closes the city dialog,
 * stores the location as current, shows its name, reloads the home data by its site id and then
 * calls applySiteId with an empty string.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import com.zalrimex.page.location.LocationItemBean;
import com.zalrimex.page.location.LocationManager2;

/** "切换城市" in the located-city dialog: makes the located city current and loads its home page. */
class SwitchCityListener implements View.OnClickListener {
    final Fragment_HomeHome homeFragment;
    final LocationItemBean location;

    SwitchCityListener(Fragment_HomeHome homeFragment, LocationItemBean location) {
        this.homeFragment = homeFragment;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        homeFragment.cityDialog.dismiss();
        // Stored before the reload, so anything that reads the current location during loading
        // sees the new one.
        LocationManager2.getInstance().setCurrentLocation(location);
        homeFragment.locationText.setText(location.getName());
        homeFragment.loadData(location.getSite_id());
        homeFragment.applySiteId("");
    }
}
