/*
 * Opens the product detail screen for the right product of a row. After the trace-enter call, it
 * exits early when the shared finishing gate is false or the product is null. Otherwise it records
 * an "A" + index tracking event and starts SingleCommodityActivity. The id, name, subname and
 * price extras are read from the pair's right half.
 */
package com.zalrimex.page.productList.productListThird;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.page.productList.bean.BeanPLProdust;
import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Instrumented for the trace agent, which pairs with the enter and exit calls around each tap.
 */
@NBSInstrumented
class RightProductClickListener implements View.OnClickListener {
    final ProductListThirdAdapter adapter;
    final BeanPLProdust product;
    final int position;

    /**
     * The whole pair is captured, and onClick reads only getProdustRight().
     */
    RightProductClickListener(ProductListThirdAdapter productListThirdAdapter, BeanPLProdust produst, int position) {
        adapter = productListThirdAdapter;
        product = produst;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Taps are dropped while the shared CB_Activity.finishing gate is false. Each exit path
        // calls onClickEventExit to match the enter call.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (product == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // position is the odd flat index, so a tap on row 4 records "A9".
        adapter.activity.trackEvent("A" + position);
        Intent intent = new Intent(adapter.activity,
                SingleCommodityActivity.class);
        // bindView attaches this listener only when getProdustRight() is non-null.
        intent.putExtra("product_id", product.getProdustRight().getProduct_id());
        intent.putExtra("name", product.getProdustRight().getName());
        intent.putExtra("subName", product.getProdustRight()
                .getSubname());
        intent.putExtra("price", product.getProdustRight().getZalrimex_price());
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
