/*
 * Opens the product detail activity for the right half of a product row after logging the tap. The
 * left half uses SingleCommodityClickListener instead, whose onClick body is the same.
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

@NBSInstrumented
class ProductItemClickListener implements View.OnClickListener {
    final SearchResultAdapter adapter;
    final BeanProduct product;

    ProductItemClickListener(SearchResultAdapter adapter, BeanProduct product) {
        this.adapter = adapter;
        this.product = product;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click goes ahead only while the static CB_Activity.finishing flag is true. Otherwise
        // onClickEventExit is still called before returning, so every enter stays paired with an
        // exit.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        BigData.getInstance().addData(adapter.activity.bigDataPage, product.getBigDataLocation(), "0", "0=" + product.getProduct_id());
        // The detail screen receives the product through the string keys product_id, name, subName
        // and price. These keys must match the ones read on the receiving side.
        Intent intent = new Intent(adapter.activity, SingleCommodityActivity.class);
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("name", product.getName());
        intent.putExtra("subName", product.getSubname());
        intent.putExtra("price", product.getPrice());
        adapter.activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

}
