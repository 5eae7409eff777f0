/*
 * Handles a tap on one image in the product quality pager. When position is a valid index into the
 * adapter's products, it selects the commodity tab tagged "D" plus the position, for example "D2"
 * for index 2. It then passes that product to handleQualityClick.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.bean.ProductQualityBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProductImageClickListener implements View.OnClickListener {

    // fields
    final ProductImagePagerAdapter owner;
    final int                      position;

    // constructors
    ProductImageClickListener(ProductImagePagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    // methods
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, ProductImageClickListener.this);
        // The bounds check stops a stale position from reading past the current list.
        if (owner.products != null && position >= 0 && position < owner.products.size()) {
            owner.openCommodityTab((new StringBuilder()).append("D").append(position).toString());
            ProductQualityBean pbean = (ProductQualityBean) owner.products.get(position);
            owner.handleQualityClick(pbean);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
