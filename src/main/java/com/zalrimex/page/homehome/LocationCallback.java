package com.zalrimex.page.homehome;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.location.LocationManager2;

/**
 * Simple location callback implementation for Fragment_HomeHome.
 * Passes the located city to the fragment; on failure marks the location as requested.
 */
class LocationCallback implements LocationManager2.LocationCallback {
    final Fragment_HomeHome homeFragment;

    LocationCallback(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onCityFound(String cityName) {
        homeFragment.fetchSiteInfo(cityName);
    }

    @Override
    public void onLocationFailed() {
        // Failure only sets locationRequested. No city is applied and no new lookup starts here.
        homeFragment.locationRequested = true;
    }
}
