/*
 * Turns the home index response into page content by handing it to the fragment's parseHomeData.
 * Both a parse exception and a request failure hide the list, show the refresh layout and dismiss
 * the loading dialog. Only the parse path logs the error, and only the failure path falls back to
 * the cached home page.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.util.ErrorLog;

/**
 * Callback for home page data request.
 * Parses the home data response; on error shows the refresh layout.
 */
class HomeDataCallback extends com.net.http.JsonCallback {
    final Fragment_HomeHome homeFragment;

    HomeDataCallback(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object object) {
        handleHomeData((String) object);
    }

    public void handleHomeData(String json) {
        try {
            homeFragment.parseHomeData(json);
        } catch (Exception e) {
            homeFragment.listView.setVisibility(View.GONE);
            homeFragment.refreshLayout.setVisibility(View.VISIBLE);
            homeFragment.loadingDialog.dismiss();
            // Sends the request URL, the raw body, the exception, the request parameters and the
            // activity to ErrorLog; no cached page is shown on this path.
            ErrorLog.getInstance().sendMessage(ApiUrls.HOME_INDEX_URL, json, e, homeFragment.requestParams, homeFragment.getActivity());
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        homeFragment.listView.setVisibility(View.GONE);
        homeFragment.refreshLayout.setVisibility(View.VISIBLE);
        homeFragment.loadingDialog.dismiss();
        homeFragment.showCachedHome();
    }
}
