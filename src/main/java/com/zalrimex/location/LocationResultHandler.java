/*
 * Turns a LocationManager2 result into LocationCallback calls. Type 1 with a bean passes the city,
 * minus a trailing 市, to onCityFound. Any other result shows a toast and then calls
 * onLocationFailed.
 */
package com.zalrimex.location;

import android.content.Context;

import com.common.tools.StringUtils;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.NetworkUtils;
import com.zalrimex.util.Utility;

/**
 * 定位回调处理类
 */
final class LocationResultHandler implements LocationReceiver {
    final LocationManager2.LocationCallback callback;
    final Context context;

    LocationResultHandler(LocationManager2.LocationCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onLocationResult(LocationBean locationBean, int locType) {
        if (1 == locType && null != locationBean) {
            String city = "";
            if (!StringUtils.isEmpty(locationBean.getCity())) {
                city = LocationManager2.stripCitySuffix(locationBean.getCity());
            }

            callback.onCityFound(city);
        } else {
            // The toast is picked in order: no network first, then whether
            // Utility.isHavePermission reports fine-location permission, else a generic failure
            // text.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                CustomToast.showToast(context, "当前无网络");
            } else {
                if (Utility.isHavePermission(context, "android.permission.ACCESS_FINE_LOCATION", "com.zalrimex.chunbomall")) {
                    CustomToast.showToast(context, "获取位置信息失败，可在手机权限管理中重新设定");
                } else {
                    CustomToast.showToast(context, "定位失败");
                }
            }
            callback.onLocationFailed();
        }
    }
}
