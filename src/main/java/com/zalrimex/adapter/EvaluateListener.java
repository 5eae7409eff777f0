/*
 * Opens the review flow for one order-detail row. It goes either to the page for writing a new
 * review, filled from the row's bean, or to the page that shows an existing review, with the whole
 * bean passed along. Work happens only while CB_Activity.finishing is true, and the trace enter
 * and exit calls wrap every outcome.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalrimex.activity.EvaluateAndOrderActivity;
import com.zalrimex.activity.LookEvaluateAndReplayActivity;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ActivityJump;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

@NBSInstrumented
class EvaluateListener implements View.OnClickListener {
    final OrderDetailAdapter adapter;
    final int position;
    /**
     * Review flag captured when the row was bound; "0" selects the write-review path.
     */
    final String review;

    EvaluateListener(OrderDetailAdapter adapter, int position, String review) {
        this.adapter = adapter;
        this.position = position;
        this.review = review;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        if (CB_Activity.finishing) { 
            // Logs "a<position>_1", e.g. "a2_1" for the third row, whichever page then opens.
            adapter.activity.trackEvent("a" + position + "_1");
            // 去评价
            if (true == adapter.canReview && review.equals("0")) {
                Bundle bundle = new Bundle();

                String product_id = adapter.orderItems.get(position).getProduct_id();
                String orderId = adapter.orderItems.get(position).getOrderId();
                String imageURL = adapter.orderItems.get(position).getUrl();
                String goodsName = adapter.orderItems.get(position).getShortname();

                bundle.putString("order_id", orderId);
                bundle.putString("product_id", product_id);
                bundle.putString("url", imageURL);
                bundle.putString("shortname", goodsName);
                // The sale price is sent unless it parses to zero, in which case zalrimex_price is
                // sent instead, e.g. "0.00". A null or non-numeric sale price throws here because
                // nothing catches it.
                if (Float.parseFloat(adapter.orderItems.get(position).getSalePrice()) == 0) {
                    bundle.putString("price", adapter.orderItems.get(position).getZalrimex_price());
                } else {
                    bundle.putString("price", adapter.orderItems.get(position).getSalePrice());
                }

                bundle.putString("specifications", adapter.orderItems.get(position).getSkuNum());
                // The score "3" and whichActivityFrom 2 are the same for every row; only the other
                // extras come from the bean.
                bundle.putString("score", "3");

                bundle.putInt("whichActivityFrom", 2);
                ActivityJump.BundleJump(adapter.activity, EvaluateAndOrderActivity.class, bundle);
            } else {
                // Reached when canReview is false or review is not "0". Since bindView shows this
                // evaluate area only with canReview set, in practice this is the "1" (已评价) case.
                // The bean is nested in a bundle under the extra "bundle".
                Intent intent = new Intent(adapter.activity, LookEvaluateAndReplayActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("bean", (Serializable) adapter.orderItems.get(position));
                intent.putExtra("bundle", mBundle);
                adapter.activity.startActivity(intent);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
