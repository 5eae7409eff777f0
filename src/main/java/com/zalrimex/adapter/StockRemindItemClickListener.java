/*
 * Handles a tap on the right cell's out-of-stock notice button. It logs a "B" plus position plus
 * "_2" event, such as "B3_2", then casts the adapter's context to CollectActivity. It hands the
 * bean's product id to StockRemindUtil.stockRemindClick. The stored productId is used only for the
 * logged content.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.activity.CollectActivity;
import com.zalrimex.bean.OftenBuyProductBean;
import com.zalrimex.util.StockRemindUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class StockRemindItemClickListener implements View.OnClickListener {
    final ProductListAdapter2 adapter;
    final int position;
    final String productId;
    final OftenBuyProductBean product;

    StockRemindItemClickListener(ProductListAdapter2 adapter, int position, String productId, OftenBuyProductBean product) {
        this.adapter = adapter;
        this.position = position;
        this.productId = productId;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            adapter.trackClick("B" + position + "_2", "0=" + productId);
            // The cast ties this listener to CollectActivity. With any other context the exception
            // is swallowed and the tap does nothing beyond the tracking attempt.
            CollectActivity activity = (CollectActivity) adapter.context;
            StockRemindUtil.getStockRemindUtil().stockRemindClick(activity, product.getProduct_id());
        } catch (Exception e) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
