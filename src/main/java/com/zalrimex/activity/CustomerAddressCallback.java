/*
 * Stores the customer address reply on the single commodity screen and, when the bean reports
 * success, asks the activity to show it; network failures are ignored.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CustomerAddressBean;

class CustomerAddressCallback extends JsonCallback<CustomerAddressBean> {
    final SingleCommodityActivity activity;
    CustomerAddressCallback(SingleCommodityActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(CustomerAddressBean t) {
        CustomerAddressBean response = (CustomerAddressBean)t;
                onAddressLoaded(response);

    }

    public void onAddressLoaded(CustomerAddressBean response) {
        // The bean is assigned before the check, so a null or unsuccessful reply still replaces
        // any earlier address on the activity.
        activity.addressBean = response;
        if (activity. addressBean != null && activity.addressBean.isSuccessful()){
            activity.updateAddress(response);
        }
    }
    @Override
    public void onFailure(int errorNo, String strMsg) {
    }

}
