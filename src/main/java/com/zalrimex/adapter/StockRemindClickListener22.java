/*
 * Handles the stock-reminder button of an out-of-stock right cell. It reports an "I" event with
 * the flat product index and id, then passes the bean's product id to StockRemindUtil. The
 * adapter's context goes along, cast to CollectActivity.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.activity.CollectActivity;
import com.zalrimex.bean.ProductBean;
import com.zalrimex.util.StockRemindUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StockRemindClickListener22 implements View.OnClickListener {
    final ProductBean bean;
    final ProductListAdapter3 adapter;
    final String productId;
    final int position;

    StockRemindClickListener22(ProductListAdapter3 adapter, int position, String productId, ProductBean bean) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // One try with an empty catch covers all steps. When context is not a CollectActivity the
        // cast throws and the reminder call is skipped with no message.
        try {
            adapter.reportEvent("I" + position, "0=" + productId);
            CollectActivity collectActivity = (CollectActivity) adapter.context;
            StockRemindUtil.getStockRemindUtil().stockRemindClick(collectActivity, bean.getProduct_id());
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
