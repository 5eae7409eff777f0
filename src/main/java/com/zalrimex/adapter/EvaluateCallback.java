/*
 * Turns an order-detail reply into an evaluation screen. With more than one item it opens
 * EvaluteOrderListActivity for the whole order. Otherwise it copies the first item's URL, product
 * id, short name, price and SKU into a Bundle and jumps to EvaluateAndOrderActivity through
 * ActivityJump.BundleJump. Request failures, and any exception while reading the bean, show
 * PromptUtil.netFail.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.net.http.JsonCallback;
import com.zalrimex.activity.EvaluateAndOrderActivity;
import com.zalrimex.activity.EvaluteOrderListActivity;
import com.zalrimex.bean.OrderDetailBean;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.PromptUtil;

class EvaluateCallback extends JsonCallback<OrderDetailBean> {
    final OrderListAdapter owner;
    final String orderId;

    EvaluateCallback(OrderListAdapter owner, String orderId) {
        this.owner = owner;
        this.orderId = orderId;
    }

    public void onSuccess(OrderDetailBean bean) {
        this.openEvaluate(bean);
    }

    public void openEvaluate(OrderDetailBean bean) {
        try {
            // One item and zero items both take the else branch; with zero, get(0) throws and the
            // catch shows the network-failure prompt.
            if(bean.getInfo().getOrderDetailList().size() > 1) {
                Intent intent = new Intent(this.owner.activity, EvaluteOrderListActivity.class);
                intent.putExtra("order_id", this.orderId);
                this.owner.activity.startActivity(intent);
            } else {
                String url = bean.getInfo().getOrderDetailList().get(0).getUrl();
                String productId = bean.getInfo().getOrderDetailList().get(0).getProduct_id();
                String shortName = bean.getInfo().getOrderDetailList().get(0).getShortname();
                Bundle b = new Bundle();
                b.putString("order_id", this.orderId);
                b.putString("product_id", productId);
                b.putString("url", url);
                b.putString("shortname", shortName);
                String memberPrice = bean.getInfo().getOrderDetailList().get(0).getSalePrice();
                String chunbPrice = bean.getInfo().getOrderDetailList().get(0).getZalrimex_price();
                // The sale price wins unless it is null or exactly the string "0". Then
                // getZalrimex_price() is sent, even if that is null.
                if(memberPrice != null && !memberPrice.equals("0")) {
                    b.putString("price", memberPrice);
                } else {
                    b.putString("price", chunbPrice);
                }

                // score and whichActivityFrom are fixed values and are not taken from the reply.
                b.putString("score", "3");
                b.putString("specifications", bean.getInfo().getOrderDetailList().get(0).getSkuNum());
                b.putInt("whichActivityFrom", 0);
                ActivityJump.BundleJump(this.owner.activity, EvaluateAndOrderActivity.class, b);
            }
        } catch (Exception e) {
            PromptUtil.netFail(this.owner.activity);
        }

    }

    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(this.owner.activity);
    }
}
