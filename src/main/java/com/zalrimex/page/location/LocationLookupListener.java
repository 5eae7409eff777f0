/*
 * Receives location lookup results for the city chooser. Both outcomes stop the locate icon's
 * rotation and restore the dot's opacity. A found city goes on to checkDelivery, and this listener
 * leaves the state flags unchanged in that case. A failure shows a retry prompt and clears both
 * flags, so the next confirm click starts a new lookup.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.location.LocationManager2.LocationCallback;

class LocationLookupListener implements LocationCallback {

    final ChooseLoactionActivity activity;

    LocationLookupListener(ChooseLoactionActivity activity){
        this.activity = activity;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onCityFound(String cityName) {
        activity.locateIcon.clearAnimation();
        activity.rotateAnimator.cancel();
        activity.locateDot.setAlpha(1.0f);
        activity.checkDelivery(cityName);

    }

    @Override
    public void onLocationFailed() {
        activity.locateIcon.clearAnimation();
        activity.rotateAnimator.cancel();
        activity.locateDot.setAlpha(1.0f);
        activity.locationNowText.setText("定位失败,请点击重试");
        activity.locationSubText.setVisibility(View.INVISIBLE);
        activity.isLocated = false;
        activity.isLocating = false;
    }
}
