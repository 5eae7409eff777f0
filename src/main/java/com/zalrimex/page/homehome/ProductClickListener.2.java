package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for product items in the home grid.
 * Navigates to SingleCommodityActivity with product details.
 */
@NBSInstrumented
class ProductClickListener implements View.OnClickListener {
    final Fragment_HomeHome homeFragment;
    final BeanProduct product;

    ProductClickListener(Fragment_HomeHome homeFragment, BeanProduct product) {
        this.homeFragment = homeFragment;
        this.product = product;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String productName = product.getName();
        String productDes = product.getDes();
        String productPrice = product.getPrice();
        // The extra keys are plain strings that the receiving activity must read by the same
        // names. Null fields are put as null extras.
        Intent intent = new Intent(homeFragment.getActivity(), SingleCommodityActivity.class);
        // The product id is read when clicked, not when the listener is built.
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("name", productName);
        intent.putExtra("subName", productDes);
        intent.putExtra("price", productPrice);
        homeFragment.getActivity().startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
