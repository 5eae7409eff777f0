/*
 * Receives the result of a location attempt shown with the fragment's locating dialog. Both
 * outcomes first close that dialog if it exists and is showing. A found city is handed to
 * fetchSiteInfoSecond, while a failure opens ChooseLoactionActivity marked with FLAG_FAILED for
 * manual city selection.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.location.LocationManager2;
import com.zalrimex.page.location.ChooseLoactionActivity;
import com.zalrimex.util.CB_Util;

/**
 * Location callback for the locating dialog.
 * Dismisses the dialog, applies the location, or opens manual selection on failure.
 */
class LocationSelectCallback implements LocationManager2.LocationCallback {
    final Fragment_HomeHome homeFragment;

    LocationSelectCallback(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onCityFound(String cityName) {
        // Exceptions from dismissing or from fetchSiteInfoSecond are passed to
        // CB_Util.showException rather than escaping the callback.
        try {
            if (homeFragment.locatingDialog != null && homeFragment.locatingDialog.isShowing()) {
                homeFragment.locatingDialog.dismiss();
            }
            homeFragment.fetchSiteInfoSecond(cityName);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public void onLocationFailed() {
        if (homeFragment.locatingDialog != null && homeFragment.locatingDialog.isShowing()) {
            homeFragment.locatingDialog.dismiss();
        }
        Intent intent = new Intent();
        // The failure flag under locationFlagKey is set only here; the other intents for
        // ChooseLoactionActivity in this package carry no extra.
        intent.putExtra(ChooseLoactionActivity.locationFlagKey, ChooseLoactionActivity.FLAG_FAILED);
        intent.setClass(homeFragment.getActivity(), ChooseLoactionActivity.class);
        homeFragment.startActivity(intent);
    }
}
