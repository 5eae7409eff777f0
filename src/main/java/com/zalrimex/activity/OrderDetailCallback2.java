/*
 * Fills the order-detail list once the request succeeds. The order list from the reply's info is
 * wrapped in an OrderDetailAdapter2, stored in the activity's adapter field and attached to
 * orderListView. Network failures show the generic prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.adapter.OrderDetailAdapter2;
import com.zalrimex.bean.OrderDetailBean;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.util.PromptUtil;

import java.util.List;

class OrderDetailCallback2 extends JsonCallback<OrderDetailBean> {
    final ActivityOrderListDetail activity;

    OrderDetailCallback2(ActivityOrderListDetail activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(OrderDetailBean result) {
        fillOrderList(result);
    }

    public void fillOrderList(OrderDetailBean orderDetail) {
        try {
            // Any exception here, such as a null info object, is swallowed, and the list keeps
            // whatever adapter it had before.
            List<OrderDetailInfoListBean> orderDetailList = orderDetail.getInfo().getOrderDetailList();
            this.activity.adapter = new OrderDetailAdapter2(orderDetailList, this.activity);
            this.activity.orderListView.setAdapter(this.activity.adapter);
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
