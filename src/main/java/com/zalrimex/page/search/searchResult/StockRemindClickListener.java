/*
 * Handles a tap on the stock-remind button of a sold-out product in a row's left half. It logs the
 * tap, then passes the activity and the product id to the shared StockRemindUtil instance.
 */
package com.zalrimex.page.search.searchResult;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.BigData;
import com.zalrimex.util.StockRemindUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 到货提醒
@NBSInstrumented
class StockRemindClickListener implements View.OnClickListener {
    /**
     * The adapter is kept for its activity, which supplies both the log page and the context
     * passed to StockRemindUtil.
     */
    final SearchResultAdapter adapter;
    final BeanProduct product;

    StockRemindClickListener(SearchResultAdapter adapter, BeanProduct product) {
        this.adapter = adapter;
        this.product = product;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The location gets a "_2" suffix, so location "L" is logged as "L_2". This keeps these
        // taps apart from the detail and cart taps logged under "L".
        BigData.getInstance().addData(adapter.activity.bigDataPage,
                product.getBigDataLocation() + "_2", "0",
                "0=" + product.getProduct_id());
        StockRemindUtil.getStockRemindUtil().stockRemindClick(adapter.activity, product.getProduct_id());
        NBSEventTraceEngine.onClickEventExit();
    }

}
