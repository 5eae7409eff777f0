/*
 * Opens the product detail screen for the left product of a row. After the trace-enter call, it
 * drops the tap through two early exits: the shared finishing gate and a null product. Otherwise
 * it records an "A" + index tracking event on the hosting activity. It then starts
 * SingleCommodityActivity with the left product's id, name, subname and price as extras.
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
 * Instrumented for the trace agent; the enter and exit calls in onClick bracket each tap.
 */
@NBSInstrumented
class LeftProductClickListener implements View.OnClickListener {
    final ProductListThirdAdapter adapter;
    final BeanPLProdust product;
    final int position;

    /**
     * The whole row pair is captured, and onClick reads only its left half.
     */
    LeftProductClickListener(ProductListThirdAdapter productListThirdAdapter, BeanPLProdust produst, int position) {
        adapter = productListThirdAdapter;
        product = produst;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        
        // CB_Activity.finishing is a shared gate, and taps are ignored while it is false. Every
        // return path calls onClickEventExit to pair with onClickEventEnter.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (product == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // position is the flat index 2 * row, so a tap on row 4 records "A8".
        adapter.activity.trackEvent("A" + position);
        Intent intent = new Intent(adapter.activity,
                SingleCommodityActivity.class);
        // All four extras come from getProdustLeft(); RightProductClickListener builds the same
        // keys from getProdustRight().
        intent.putExtra("product_id", product.getProdustLeft().getProduct_id());
        intent.putExtra("name", product.getProdustLeft().getName());
        intent.putExtra("subName", product.getProdustLeft()
                .getSubname());
        intent.putExtra("price",
                product.getProdustLeft().getZalrimex_price()
        );
        adapter.activity.startActivity(intent);
        
        NBSEventTraceEngine.onClickEventExit();
    }
}
