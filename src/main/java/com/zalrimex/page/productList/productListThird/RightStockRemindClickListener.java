/*
 * Handles a tap on the right item's stock-reminder label, shown only for out-of-stock products. It
 * logs a statistics event keyed "B" + index + "_2" with the odd flat index. It then passes the
 * product id to the shared StockRemindUtil instance.
 */
package com.zalrimex.page.productList.productListThird;

import android.view.View;

import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.util.BigData;
import com.zalrimex.util.StockRemindUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Instrumented for the trace agent; onClick calls the matching enter and exit methods.
 */
@NBSInstrumented
class RightStockRemindClickListener implements View.OnClickListener {
    final ProductListThirdAdapter adapter;
    final int position;
    final String productId;
    final SearchResultDetailBean bean;

    RightStockRemindClickListener(ProductListThirdAdapter productListThirdAdapter, int position, String productId, SearchResultDetailBean bean) {
        adapter = productListThirdAdapter;
        this.position = position;
        this.productId = productId;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With the right item of row 3, the index is 7 and the key is "B7_2".
        BigData.getInstance().addData(adapter.activity.bigDataPage, "B" + position + "_2", "0", "0=" + productId);
        // bindRightItemDetails passes this same bean's id as productId, so the logged and reminded
        // ids match.
        StockRemindUtil.getStockRemindUtil().stockRemindClick(adapter.activity, bean.getProduct_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
