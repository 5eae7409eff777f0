/*
 * Passes the province answer to showAddressList unchecked, null included. On a network failure it
 * shows the standard failure prompt.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.AddressBean;
import com.zalrimex.util.PromptUtil;

class ProvinceLoadCallback extends JsonCallback<AddressBean> {
    final AddrBaseActivity activity;

    ProvinceLoadCallback(AddrBaseActivity activity) {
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
