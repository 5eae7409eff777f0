/*
 * Hands the parsed answer, null included, straight to showAddressList; any failure, the -1 of no
 * network too, shows PromptUtil.netFail.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.AddressBean;
import com.zalrimex.util.PromptUtil;

class CityLocateCallback extends JsonCallback<AddressBean> {
    final AddrBaseActivity activity;

    CityLocateCallback(AddrBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AddressBean bean) {
        activity.showAddressList(bean);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
