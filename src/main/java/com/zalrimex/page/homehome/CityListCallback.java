/*
 * Handles the city list response. A successful body is parsed with Gson and, if that parse does
 * not throw, saved as raw JSON through LocationManager2; the fragment is then asked for location
 * permission. On failure the fragment's location cache is initialised first and the permission
 * request follows.
 */
package com.zalrimex.page.homehome;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.location.CityListBean;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;

/**
 * Callback for city list API response in Fragment_HomeHome.
 * Parses city list, saves it, then triggers location permission check.
 */
class CityListCallback extends com.net.http.JsonCallback {
    final Fragment_HomeHome homeFragment;

    CityListCallback(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object object) {
        parseCityList((String) object);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        homeFragment.initLocationCache();
        homeFragment.requestLocationPermission();
    }

    public void parseCityList(String json) {
        VLog.i("city " + json);
        try {
            Gson gson = new Gson();
            // Parsing comes before saving, so a body Gson cannot parse throws here and is never
            // saved.
            CityListBean bean = gson.fromJson(json, CityListBean.class);
            LocationManager2.getInstance().saveJson(homeFragment.getActivity(), json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try block whether or not parsing or saving failed, so a success callback
        // always ends with the permission request.
        homeFragment.requestLocationPermission();
    }
}
