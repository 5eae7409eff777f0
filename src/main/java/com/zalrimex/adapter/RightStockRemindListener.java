/*
 * Asks StockRemindUtil to set a restock reminder for the sold-out right product, then logs "B"
 * plus the odd flat index plus "_2". The adapter's context is cast to CollectActivity. If the cast
 * or the reminder call throws, the exception is ignored and the log step is skipped, because it
 * comes after them.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.activity.CollectActivity;
import com.zalrimex.bean.CollectDetailBean;
import com.zalrimex.util.StockRemindUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RightStockRemindListener implements View.OnClickListener {
    final String productId;
    final CollectDetailBean bean;
    final int position;
    final CollectAdapter owner;

    RightStockRemindListener(CollectAdapter owner, CollectDetailBean bean, int position, String productId) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        try {
            final CollectActivity collectActivity = (CollectActivity) owner.context;
            StockRemindUtil.getStockRemindUtil().stockRemindClick(collectActivity, bean.getProduct_id());
            owner.reportClick("B" + position + "_2", "0=" + productId);
        } catch (Exception localException) {
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
