/*
 * Handles a tap on the satisfied option of one order row. It logs event "a<position>_1" and fills
 * a bundle with the order's id, product id, image url, short name, specifications and a price. It
 * then sets score "3" and whichActivityFrom 2 and opens EvaluateAndOrderActivity. The row position
 * is captured when the adapter binds the row, and the order fields are read from the adapter's
 * shared list only when the click arrives.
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
class SatisfyClickListener implements View.OnClickListener {
    final OrderEvaluateAdapter adapter;
    final int position;

    SatisfyClickListener(OrderEvaluateAdapter orderEvaluateAdapter, int i) {
        this.adapter = orderEvaluateAdapter;
        this.position = i;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event uses the suffix _1 while the bundle carries score "3"; for example, row 0 logs
        // "a0_1".
        this.adapter.activity.trackEvent("a" + this.position + "_1");
        Bundle bundle = new Bundle();
        bundle.putString("order_id", this.adapter.orders.get(this.position).getOrderId());
        bundle.putString("product_id", this.adapter.orders.get(this.position).getProduct_id());
        bundle.putString("url", this.adapter.orders.get(this.position).getUrl());
        bundle.putString("shortname", this.adapter.orders.get(this.position).getShortname());
        bundle.putString("specifications", this.adapter.orders.get(this.position).getSpecifications());
        String sprice = this.adapter.orders.get(this.position).getSalePrice();
        // The sale price is sent unless it is null or "0", in which case the zalrimex price goes
        // instead. For example, sale "0" and zalrimex "12.8" sends "12.8".
        if (sprice == null || sprice.equals("0")) {
            bundle.putString("price", this.adapter.orders.get(this.position).getZalrimex_price());
        } else {
            bundle.putString("price", this.adapter.orders.get(this.position).getSalePrice());
        }
        bundle.putString("score", "3");
        // whichActivityFrom is 2 in all three rating listeners.
        bundle.putInt("whichActivityFrom", 2);
        ActivityJump.BundleJump(this.adapter.activity, EvaluateAndOrderActivity.class, bundle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
