/*
 * Handles a tap on a product's review button. When the product is still unreviewed and the order
 * allows review, it opens EvaluateAndOrderActivity with a bundle of order, product and price
 * fields. Otherwise it opens LookEvaluateAndReplayActivity with the whole detail bean serialized.
 * ChildOrderAdapter builds it only for reviewable statuses, so in practice the branch turns on
 * is_review.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalrimex.activity.EvaluateAndOrderActivity;
import com.zalrimex.activity.LookEvaluateAndReplayActivity;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ActivityJump;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EvaluateClickListener implements OnClickListener {
    final ChildOrderAdapter owner;
    final OrderDetailInfoListBean subBean;

    final int position;
    final boolean isReviewable;
    final String orderId;

    EvaluateClickListener(ChildOrderAdapter owner, OrderDetailInfoListBean subBean, int position, boolean isReviewable, String orderId)
	  {this.owner = owner; this.subBean= subBean;  this.position=position;
          this.isReviewable=isReviewable;this.orderId=orderId;}
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click proceeds only while CB_Activity.finishing is true. Every early return calls
        // onClickEventExit to pair with the enter call.
        if (!CB_Activity.finishing)
		{
			NBSEventTraceEngine.onClickEventExit(); return;
        }

        if (subBean == null) {
			NBSEventTraceEngine.onClickEventExit(); return;
        }
        // Tracked as "a" + position + "_1", so row 0 gives "a0_1".
        owner.activity.trackEvent("a" + position+"_1");
        // Only is_review "0" leads to writing a review; "1", any other value, or a non-reviewable
        // order leads to the view page.
        if (true == isReviewable && subBean.getIs_review() != null && subBean.getIs_review().equals("0")) {
            Bundle bundle = new Bundle();
            String productId = subBean.getProduct_id();
            String picUrl = subBean.getUrl();
            String productName = subBean.getShortname();
            bundle.putString("order_id", orderId);
            bundle.putString("parent_order_id", owner.parentOrderId);
            bundle.putString("product_id", productId);
            bundle.putString("url", picUrl);
            bundle.putString("shortname", productName);
            // A sale price of 0 sends the zalrimex price instead. salePrice must be a numeric string
            // here, because Float.parseFloat throws on null or other text.
            if (Float.parseFloat(subBean.getSalePrice()) == 0){
            bundle.putString("price", subBean.getZalrimex_price());
       }else{
             bundle.putString("price", subBean.getSalePrice());
       }
            bundle.putString("specifications", subBean.getSkuNum());
            bundle.putString("score", "3");
            bundle.putInt("whichActivityFrom", 1);
            ActivityJump.BundleJump(owner.activity, EvaluateAndOrderActivity.class,
                    bundle);
        } else {
            // The view page receives the whole bean as a Serializable under "bean" in an extra
            // named "bundle".
            Intent intent = new Intent(owner.activity,
                    LookEvaluateAndReplayActivity.class);
            Bundle remarkBundle = new Bundle();
            remarkBundle.putSerializable("bean", subBean);
            intent.putExtra("bundle", remarkBundle);
            owner.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
	}
}
