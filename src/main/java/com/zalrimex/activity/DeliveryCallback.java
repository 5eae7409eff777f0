/*
 * Handles the delivery answer for one picked district. If that pick is still current, it saves the
 * list under the district and starts loading the district's child regions at level 3.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.AddressBean;
import com.zalrimex.bean.AddressDetailBean;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PromptUtil;

class DeliveryCallback extends JsonCallback<AddressBean> {
    final AddrBaseActivity activity;
    final int cityIndex;
    final int countryIndex;
    final AddressDetailBean district;

    DeliveryCallback(AddrBaseActivity activity, int cityIndex, int countryIndex, AddressDetailBean district) {
        this.activity = activity;
        this.cityIndex = cityIndex;
        this.countryIndex = countryIndex;
        this.district = district;
    }

    @Override
    public void onSuccess(AddressBean bean) {
        // Drops bad answers and stale ones. If the user picked country 2 and then 3, the answer
        // for 2 carries countryIndex 2 while the activity holds 3, so it is ignored; a changed
        // city is handled the same way.
        if (bean == null || !"1".equals(bean.getFlag()) || bean.getList() == null
                || cityIndex != activity.cityIndex || countryIndex != activity.countryIndex) {
            return;
        }
        activity.saveAddressItem(district, bean.getList());
        try {
            activity.loadChildAddresses(district.getRegion_id(), 3);
        } catch (Exception e) {
            // A failure while loading the child regions is shown through CB_Util instead of
            // breaking the callback.
            CB_Util.showException(e);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
