/*
 * Applies a city picked in the selection dialog. It becomes LocationManager2's current location,
 * its name is shown in locationText, home data is reloaded for its site id, the dialog is
 * dismissed and the site id is applied. The item is fixed at construction, so each listener is
 * bound to one dialog entry.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.location.LocationItemBean;
import com.zalrimex.page.location.LocationManager2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for location items in the city selection dialog.
 * Sets the selected location as current, updates UI, reloads data.
 */
@NBSInstrumented
class LocationItemClickListener implements View.OnClickListener {
    final Fragment_HomeHome homeFragment;
    final LocationItemBean locationItem;

    LocationItemClickListener(Fragment_HomeHome homeFragment, LocationItemBean locationItem) {
        this.homeFragment = homeFragment;
        this.locationItem = locationItem;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Stored first, so the current location is already the picked item when loadData and
        // applySiteId run.
        LocationManager2.getInstance().setCurrentLocation(locationItem);
        homeFragment.locationText.setText(locationItem.getName());
        homeFragment.loadData(locationItem.getSite_id());
        homeFragment.cityDialog.dismiss();
        // Unlike the dismiss button, which applies an empty site id, this applies the picked site
        // id.
        homeFragment.applySiteId(locationItem.getSite_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
