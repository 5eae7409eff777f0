/*
 * Callback for the delivery check on a located city name, writing into ChooseLoactionActivity's
 * shared fields. When flag is "1", it stores a LocationItemBean built from the city name and the
 * returned site id, and hides the sub text. Otherwise it clears locatedItem and shows the sub
 * text. In every outcome, including network failure, isLocating is cleared, the city name is shown
 * and isLocated is set; the confirm button reads these flags.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;

class DeliveryCheckCallback extends JsonCallback {
    final ChooseLoactionActivity activity;
    final String address;

    DeliveryCheckCallback(ChooseLoactionActivity activity, String address) {
        this.activity = activity;
        this.address = address;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object o) {
        String response = (String) o;
        handleResponse(response);
    }

    /**
     * On network failure, locatedItem keeps whatever it held before.
     */
    @Override public void onFailure(int i, String s) {
        activity.isLocating = false;
        activity.locationNowText.setText(this.address);
        activity.locatedCityName = address;
        activity.isLocated = true;
    }
    public void handleResponse(String response) {
        try {
            VLog.i(response);
            final Gson gson = new Gson();
            // A null or malformed body, or a missing flag, throws here. The exception is printed,
            // and the finally block still marks the lookup done.
            DeliveryBean bean = gson.fromJson(response, DeliveryBean.class);
            if (bean.getFlag().equals("1")) {
                String site_id = bean.getSite_id();
                activity.locatedItem = new LocationItemBean(address, site_id, "");
                activity.locationSubText.setVisibility(View.INVISIBLE);
            } else {
                activity.locationSubText.setVisibility(View.VISIBLE);
                activity.locatedItem = null;
                activity.isLocating = false;
                activity.locationNowText.setText(this.address);
                activity.locatedCityName = address;
                activity.isLocated = true;

            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // finally runs even after the return in the catch, so the activity never stays in the
            // locating state.
            activity.isLocating = false;
            activity.locationNowText.setText(this.address);
            activity.locatedCityName = address;
            activity.isLocated = true;
        }
    }
}
