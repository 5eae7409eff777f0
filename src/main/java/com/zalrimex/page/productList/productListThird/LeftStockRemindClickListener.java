/*
 * Handles a tap on the left item's stock-reminder label, which bindLeftItemDetails sets up only
 * for out-of-stock products. It logs a statistics event keyed "B" + index + "_2" and passes the
 * product id to the shared StockRemindUtil instance.
 */
package com.zalrimex.page.productList.productListThird;

import android.view.View;

import com.zalrimex.bean.SearchResultDetailBean;
import com.zalrimex.util.BigData;
import com.zalrimex.util.StockRemindUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LeftStockRemindClickListener implements View.OnClickListener {
    final ProductListThirdAdapter adapter;
    final int position;
    final String productId;
    final SearchResultDetailBean bean;

    LeftStockRemindClickListener(ProductListThirdAdapter productListThirdAdapter, int position, String productId, SearchResultDetailBean bean) {
        adapter = productListThirdAdapter;
        this.position = position;
        this.productId = productId;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With the left item of row 3, the index is 6 and the key is "B6_2".
        BigData.getInstance().addData(adapter.activity.bigDataPage, "B" + position + "_2", "0", "0=" + productId);
        // bindLeftItemDetails passes the id of this same bean as productId, so the logged id and
        // the reminded id match.
        StockRemindUtil.getStockRemindUtil().stockRemindClick(adapter.activity, bean.getProduct_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
