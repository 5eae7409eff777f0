/*
 * Checks whether a located city is served. A successful response whose flag is "1" yields a site
 * id for that city, which is compared with the site id of LocationManager2's current location to
 * either offer a city switch or apply an empty site id. Every success and failure path ends by
 * asking the fragment's callback, when set, to load the next page and by setting
 * locationRequested.
 */
package com.zalrimex.page.homehome;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.location.DeliveryBean;
import com.zalrimex.page.location.LocationItemBean;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;

/**
 * Callback for delivery check API in Fragment_HomeHome.
 * Checks if the located city has delivery coverage and shows select dialog if it differs.
 */
class DeliveryCheckCallback extends com.net.http.JsonCallback {
    final Fragment_HomeHome homeFragment;
    final String cityName;

    DeliveryCheckCallback(Fragment_HomeHome homeFragment, String cityName) {
        this.homeFragment = homeFragment;
        this.cityName = cityName;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object object) {
        handleDeliveryResponse((String) object);
    }

    public void handleDeliveryResponse(String json) {
        try {
            VLog.i(json);
            Gson gson = new Gson();
            DeliveryBean bean = gson.fromJson(json, DeliveryBean.class);
            // A null bean or flag throws here; the exception is printed and the finally block
            // still runs. Any flag other than "1" skips the comparison.
            if (bean.getFlag().equals("1")) {
                String retSiteId = bean.getSite_id();
                LocationItemBean newItem = new LocationItemBean(cityName, retSiteId, "");
                LocationItemBean currentItem = LocationManager2.getInstance().getCurrentLocation();
                // For example, a response site id "12" against a current site id "7" opens the
                // switch dialog with the new city, while equal ids keep the current city.
                if (!newItem.getSite_id().equals(currentItem.getSite_id())) {
                    homeFragment.showSwitchCityDialog(newItem);
                    return;
                } else {
                    homeFragment.applySiteId("");
                    return;
                }
            }
            if (bean != null) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (homeFragment.callback != null) {
                homeFragment.callback.loadNextPage("");
            }
            homeFragment.locationRequested = true;
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Same two steps as the finally block above, in reverse order.
        homeFragment.locationRequested = true;
        if (homeFragment.callback != null) {
            homeFragment.callback.loadNextPage("");
        }
    }
}
