/*
 * Handles a tap on the neutral rating option of one order row. It logs a tracking event keyed
 * "a<position>_2" and copies the order's id, product id, image url, short name, specifications and
 * a price into a bundle. It then adds score "2" and whichActivityFrom 2 and opens
 * EvaluateAndOrderActivity with it. The position is fixed when the adapter binds the row, while
 * the order fields are read from the adapter's shared orders list at click time.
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
class NeutralClickListener implements View.OnClickListener {
    final OrderEvaluateAdapter adapter;
    final int position;

    NeutralClickListener(OrderEvaluateAdapter orderEvaluateAdapter, int i) {
        this.adapter = orderEvaluateAdapter;
        this.position = i;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // For example, row 4 logs "a4_2"; the _2 suffix matches the score "2" put in the bundle
        // below.
        this.adapter.activity.trackEvent("a" + this.position + "_2");
        Bundle bundle = new Bundle();
        bundle.putString("order_id", this.adapter.orders.get(this.position).getOrderId());
        bundle.putString("product_id", this.adapter.orders.get(this.position).getProduct_id());
        bundle.putString("url", this.adapter.orders.get(this.position).getUrl());
        bundle.putString("shortname", this.adapter.orders.get(this.position).getShortname());
        bundle.putString("specifications", this.adapter.orders.get(this.position).getSpecifications());
        String sprice = this.adapter.orders.get(this.position).getSalePrice();
        // A null or "0" sale price falls back to the zalrimex price. Any other sale price string is
        // passed through unchanged.
        if (sprice == null || sprice.equals("0")) {
            bundle.putString("price", this.adapter.orders.get(this.position).getZalrimex_price());
        } else {
            bundle.putString("price", this.adapter.orders.get(this.position).getSalePrice());
        }
        // Score "2" marks this option, against "3" in the satisfied listener and "1" in the
        // unsatisfied one.
        bundle.putString("score", "2");
        bundle.putInt("whichActivityFrom", 2);
        ActivityJump.BundleJump(this.adapter.activity, EvaluateAndOrderActivity.class, bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
