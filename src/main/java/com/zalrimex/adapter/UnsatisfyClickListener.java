/*
 * Handles a tap on the unsatisfied option of one order row. It logs event "a<position>_3" and
 * copies the order's id, product id, image url, short name, specifications and a price into a
 * bundle. It then adds score "1" and whichActivityFrom 2 and starts EvaluateAndOrderActivity
 * through ActivityJump. It shares the adapter's activity and orders fields with the other two
 * rating listeners and differs from them only in the event suffix and score.
 */
package com.zalrimex.adapter;

import android.os.Bundle;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.EvaluateAndOrderActivity;
import com.zalrimex.util.ActivityJump;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UnsatisfyClickListener implements View.OnClickListener {
    final OrderEvaluateAdapter adapter;
    final int position;

    UnsatisfyClickListener(OrderEvaluateAdapter orderEvaluateAdapter, int i) {
        this.adapter = orderEvaluateAdapter;
        this.position = i;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // For example, a tap on row 5 logs "a5_3".
        this.adapter.activity.trackEvent("a" + this.position + "_3");
        Bundle bundle = new Bundle();
        // Each field calls orders.get(position) again, so a list no longer than the captured
        // position throws IndexOutOfBoundsException here.
        bundle.putString("order_id", this.adapter.orders.get(this.position).getOrderId());
        bundle.putString("product_id", this.adapter.orders.get(this.position).getProduct_id());
        bundle.putString("url", this.adapter.orders.get(this.position).getUrl());
        bundle.putString("shortname", this.adapter.orders.get(this.position).getShortname());
        bundle.putString("specifications", this.adapter.orders.get(this.position).getSpecifications());
        String sprice = this.adapter.orders.get(this.position).getSalePrice();
        // The price falls back to the zalrimex price when the sale price is null or exactly "0". A
        // value like "0.00" is sent as the sale price.
        if (sprice == null || sprice.equals("0")) {
            bundle.putString("price", this.adapter.orders.get(this.position).getZalrimex_price());
        } else {
            bundle.putString("price", this.adapter.orders.get(this.position).getSalePrice());
        }
        bundle.putString("score", "1");
        bundle.putInt("whichActivityFrom", 2);
        ActivityJump.BundleJump(this.adapter.activity, EvaluateAndOrderActivity.class, bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
