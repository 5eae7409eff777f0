/*
 * Finishes a locate-and-check flow for the city named at construction. When the delivery response
 * has flag "1", that city with the returned site id becomes LocationManager2's current location, a
 * status toast is shown, locationText is updated, home data is reloaded and an empty site id is
 * applied. Any other flag, a body that throws while being handled, or a request failure instead
 * lets the fragment's callback, when set, load the next page, then opens ChooseLoactionActivity
 * for manual selection.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.location.ChooseLoactionActivity;
import com.zalrimex.page.location.DeliveryBean;
import com.zalrimex.page.location.LocationItemBean;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;

/**
 * Callback for the delivery check of a located city in Fragment_HomeHome.
 * Sets the city as current location, or opens manual selection when it is not served.
 */
class LocationSetCallback extends com.net.http.JsonCallback {
    final Fragment_HomeHome homeFragment;
    final String cityName;

    LocationSetCallback(Fragment_HomeHome homeFragment, String cityName) {
        this.homeFragment = homeFragment;
        this.cityName = cityName;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object object) {
        applyDeliveryResponse((String) object);
    }

    public void applyDeliveryResponse(String json) {
        try {
            VLog.i(json);
            Gson gson = new Gson();
            DeliveryBean bean = gson.fromJson(json, DeliveryBean.class);
            // A null bean or flag throws here and takes the catch path, which behaves like an
            // unserved city.
            if (bean.getFlag().equals("1")) {
                String retSiteId = bean.getSite_id();
                // The name comes from the located city and the site id from the response; the
                // third field is left empty.
                LocationItemBean item = new LocationItemBean(cityName, retSiteId, "");
                CustomToast.showStatusToast(homeFragment.getActivity(), "定位成功", true);
                LocationManager2.getInstance().setCurrentLocation(item);
                homeFragment.locationText.setText(cityName);
                homeFragment.loadData(bean.getSite_id());
                // On this path the fragment's callback is not asked to load the next page.
                homeFragment.applySiteId("");
            } else {
                if (homeFragment.callback != null) {
                    homeFragment.callback.loadNextPage("");
                }
                // No extras are set, unlike the FLAG_FAILED intent used when locating itself
                // fails.
                Intent intent = new Intent();
                intent.setClass(homeFragment.getActivity(), ChooseLoactionActivity.class);
                homeFragment.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (homeFragment.callback != null) {
                homeFragment.callback.loadNextPage("");
            }
            // Same steps as the unserved branch, so a body that cannot be handled also leads to
            // manual selection.
            Intent intent = new Intent();
            intent.setClass(homeFragment.getActivity(), ChooseLoactionActivity.class);
            homeFragment.startActivity(intent);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        if (homeFragment.callback != null) {
            homeFragment.callback.loadNextPage("");
        }
        Intent intent = new Intent();
        intent.setClass(homeFragment.getActivity(), ChooseLoactionActivity.class);
        homeFragment.startActivity(intent);
    }
}
