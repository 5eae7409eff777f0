/*
 * Acts on an order-detail reply for a list row. More than one item opens ActivityOrderListDetail
 * and tracks "a<position>_2"; a single item tracks the same key with its product id and passes
 * that id to ShoppingIconUtil.addShopping. Any exception, including get(0) on an empty list, is
 * swallowed, and onFailure does nothing, so a failure gives the user no feedback.
 */
package com.zalrimex.adapter;

import android.content.Intent;

import com.net.http.JsonCallback;
import com.zalrimex.activity.ActivityOrderListDetail;
import com.zalrimex.bean.OrderDetailBean;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.util.ShoppingIconUtil;

import java.util.List;

class OrderDetailShoppingCallback extends JsonCallback<OrderDetailBean> {
    final OrderListAdapter owner;
    final String orderId;
    final int position;

    OrderDetailShoppingCallback(OrderListAdapter owner, String orderId, int position) {
        this.owner = owner;
        this.orderId = orderId;
        this.position = position;
    }

    public void onSuccess(OrderDetailBean bean) {
        this.openOrderDetail(bean);
    }

    public void openOrderDetail(OrderDetailBean bean) {
        try {
            List<OrderDetailInfoListBean> orderDetailList = bean.getInfo().getOrderDetailList();
            if(orderDetailList.size() > 1) {
                Intent intent = new Intent(this.owner.activity, ActivityOrderListDetail.class);
                // The key here is "orderid", unlike the "order_id" used by the other order
                // openers.
                intent.putExtra("orderid", this.orderId);
                this.owner.activity.startActivity(intent);
                this.owner.trackEvent("a" + this.position + "_2");
            } else {
                String productId = orderDetailList.get(0).getProduct_id();
                this.owner.trackEvent("a" + this.position + "_2", productId);
                ShoppingIconUtil.addShopping(this.owner.activity, productId, null, null, true);
            }
        } catch (Exception e) {
            ;
        }

    }

    public void onFailure(int errorNo, String strMsg) {
    }
}
