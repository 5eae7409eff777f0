/*
 * Opens SingleCommodityActivity for the left product of a row after logging "A" plus its flat
 * index. The product id, name, sub-name and price captured at bind time go into the Intent as
 * extras under the keys product_id, name, subName and price. The activity is started from the
 * adapter's context, so the extras reflect the bean shown when the row was last bound.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LeftItemClickListener implements View.OnClickListener {
    final String productId;
    final String name;
    final String subName;
    final String price;
    final int position;
    final CollectAdapter owner;

    LeftItemClickListener(CollectAdapter owner, int position, String productId, String name, String subName, String price) {
        this.owner = owner;
        this.position = position;
        this.productId = productId;
        this.name = name;
        this.subName = subName;
        this.price = price;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        //左item的点击日志统计A
        owner.reportClick("A" + position, "0=" + productId);

        Intent i = new Intent(owner.context, SingleCommodityActivity.class);
        i.putExtra("product_id", productId);
        i.putExtra("name", name);
        i.putExtra("subName", subName);
        i.putExtra("price", price);
        owner.context.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
