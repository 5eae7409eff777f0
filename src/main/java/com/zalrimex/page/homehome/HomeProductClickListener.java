/*
 * Opens the product detail screen for a product tap, passing the product's id, name, subname and
 * price as extras. HomeProductOpenListener does exactly the same.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeProductClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final BeanProduct product;

    HomeProductClickListener(HomeHomeItemBinder adapter, BeanProduct product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The fragment's activity serves as both context and launcher, so the fragment must still
        // be attached when the tap arrives.
        Intent intent = new Intent(adapter.fragment.getActivity(), SingleCommodityActivity.class);
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("name", product.getName());
        intent.putExtra("subName", product.getSubname());
        // The detail screen receives four extras: product_id, name, subName and price.
        intent.putExtra("price", product.getPrice());
        adapter.fragment.getActivity().startActivity(intent);

        NBSEventTraceEngine.onClickEventExit();
    }
}
