/*
 * Handles a tap on the left half of a product row. When allowed, it logs the tap and starts
 * SingleCommodityActivity with the product's id, name, subname and price as intent extras.
 */
package com.zalrimex.page.search.searchResult;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 跳到商品详情
 **/
@NBSInstrumented
class SingleCommodityClickListener implements View.OnClickListener {
    /**
     * These are set at bind time by bindLeftProduct. A new listener replaces this one on each
     * rebind, so the product always matches the row's current left cell.
     */
    final SearchResultAdapter adapter;
    final BeanProduct product;

    SingleCommodityClickListener(SearchResultAdapter adapter, BeanProduct product) {
        this.adapter = adapter;
        this.product = product;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tap goes ahead only when the static CB_Activity.finishing flag is true. The early
        // return still calls onClickEventExit, so the trace opened above is closed on both paths.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        // This records a detail-open tap, with "0=" plus the product id as its detail.
        BigData.getInstance().addData(adapter.activity.bigDataPage, product.getBigDataLocation(), "0", "0=" + product.getProduct_id());

        // The four extras travel under string keys, which must match those read by the receiving
        // activity.
        Intent intent = new Intent(adapter.activity, SingleCommodityActivity.class);
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("name", product.getName());
        intent.putExtra("subName", product.getSubname());
        intent.putExtra("price", product.getPrice());
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

}
