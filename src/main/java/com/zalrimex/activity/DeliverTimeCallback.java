/*
 * Passes the delivery time reply to the single commodity screen: for a non-null bean the stock
 * number is loaded, and the delivery text with its remaining days and cutoff time is shown as well
 * unless the item is on pre-sale.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.DeliverTimeBean;
import com.zalrimex.util.PromptUtil;

class DeliverTimeCallback extends JsonCallback<DeliverTimeBean> {
    final SingleCommodityActivity activity;
    DeliverTimeCallback(SingleCommodityActivity activity) {
        this.activity = activity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void onSuccess(DeliverTimeBean response) {
                showDeliveryTime(response);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    public void showDeliveryTime(DeliverTimeBean response){
        // A null bean is silently ignored, unlike a network failure, which shows the network
        // prompt.
        if (response != null) {
            activity.loadStockNum(response.getStockNum());
            // Pre-sale items skip the delivery message but still get their stock number.
            if (!activity.isPreSale) {
                activity.showDeliveryInfo(response.getContent(),
                        response.getRemain_delivery_day(), response.getRemain_cutoff_time());
            }
        }
    }
}
