/*
 * Opens the next page when a row of the evaluate-order list is tapped. Rows whose is_review is "1"
 * open LookEvaluateAndReplayActivity with the whole row bean. Every other row opens
 * EvaluateAndOrderActivity with the row's fields copied into a Bundle. The row is read from
 * activity.orderDetailList by position, so that list must stay in step with what the list view
 * shows.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.util.ActivityJump;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EvaluteOrderItemClickListener implements AdapterView.OnItemClickListener {
    final EvaluteOrderListActivity activity;

    EvaluteOrderItemClickListener(EvaluteOrderListActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Tracks the tap with an id built from the position; position 2 gives "a2_0".
        activity.trackEvent("a"+position+"_0");
	// The constant comes first, so a null is_review does not throw. A null, or any value other
	// than "1", takes the evaluate branch.
	if ("1".equals(activity.orderDetailList.get(position)
                .getIs_review())) {
            OrderDetailInfoListBean bean = activity.orderDetailList
                    .get(position);
            Intent intent = new Intent(activity,
                    LookEvaluateAndReplayActivity.class);
            Bundle b = new Bundle();
            // The bean is passed whole, so OrderDetailInfoListBean must be Serializable.
            b.putSerializable("bean", bean);
            intent.putExtra("bundle", b);
            activity.startActivity(intent);
        } else { // 去评价
            Bundle b = new Bundle();
            b.putString("order_id", activity.orderDetailList
                    .get(position).getOrderId());
            b.putString("product_id", activity.orderDetailList
                    .get(position).getProduct_id());
            b.putString("url", activity.orderDetailList.get(position)
                    .getUrl());
            b.putString("shortname", activity.orderDetailList
                    .get(position).getShortname());
            b.putString("specifications", activity.orderDetailList
                    .get(position).getSpecifications());
            String price = activity.orderDetailList.get(position).getSalePrice();
            // Sale price is used unless it is null or "0"; then getZalrimex_price is sent instead.
            if (price!=null&&!price.equals("0")) {
            	b.putString("price", activity.orderDetailList.get(position)
            			.getSalePrice());
			}else{
				b.putString("price", activity.orderDetailList.get(position)
            			.getZalrimex_price());
			}
            // Every row sends the same starting score, "3", whatever the row holds.
            b.putString("score", "3");
            ActivityJump
                    .BundleJump(activity, EvaluateAndOrderActivity.class, b);
        }
    // Both branches reach this exit call, so it pairs with the enter call above.
    NBSEventTraceEngine.onItemClickExit();
    }
}
