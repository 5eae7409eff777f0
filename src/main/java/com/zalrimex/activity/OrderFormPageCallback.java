/*
 * Passes each further page of orders to the activity's appendOrders together with its
 * currentStatus. A failed request shows the network-failure prompt.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.AllOrderFormBean;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

class OrderFormPageCallback extends JsonCallback<AllOrderFormBean> {
    final AllOrderFormActivity activity;

    OrderFormPageCallback(AllOrderFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AllOrderFormBean response) {
        handleOrderPage((AllOrderFormBean) response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    public void handleOrderPage(AllOrderFormBean bean) {
        activity.appendOrders(bean, activity.currentStatus);
    }
}
