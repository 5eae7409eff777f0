/*
 * Handles the child regions of the city picked on the wheel: a current answer with flag "1" is
 * saved under that city, then loadChildAddresses is called with the city's region id.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.AddressBean;
import com.zalrimex.bean.AddressDetailBean;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PromptUtil;

class ChildRegionCallback extends JsonCallback<AddressBean> {
    final AddrBaseActivity activity;
    final int index;
    final AddressDetailBean region;

    ChildRegionCallback(AddrBaseActivity activity, int index, AddressDetailBean region) {
        this.activity = activity;
        this.index = index;
        this.region = region;
    }

    @Override
    public void onSuccess(AddressBean bean) {
        // A province chosen since this request was sent makes the answer stale.
        if (bean == null || !"1".equals(bean.getFlag()) || bean.getList() == null || index != activity.cityIndex) {
            return;
        }
        activity.saveAddressItem(region, bean.getList());
        // An exception from loadChildAddresses goes to CB_Util.showException instead of leaving
        // onSuccess.
        try {
            activity.loadChildAddresses(region.getRegion_id(), 2);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
