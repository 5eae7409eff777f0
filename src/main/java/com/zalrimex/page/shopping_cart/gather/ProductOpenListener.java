/*
 * Opens the product detail screen from a list row after logging an analytics event of type "0"
 * with the product id. The name, subtitle and price go along as extras with the id.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.page.search.searchResult.BeanProduct;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;

/**
 * 跳转商品详情
 */
class ProductOpenListener implements View.OnClickListener {
    final ProductListAdapter owner;
    final BeanProduct product;

    ProductOpenListener(ProductListAdapter owner_, BeanProduct product_){
        this.owner = owner_;
        this.product = product_;
    }

    @Override
    public void onClick(View v) {
        // The click is ignored while the shared CB_Activity.finishing flag is false; nothing is
        // logged and nothing opens.
        if (!CB_Activity.finishing){
            return;
        }
        BigData.getInstance().addData(owner.activity.bigDataPage, product.getBigDataLocation(), "0", "0=" + product.getProduct_id());
        Intent intent = new Intent(owner.activity, SingleCommodityActivity.class);
        intent.putExtra("product_id", product.getProduct_id());
        intent.putExtra("name", product.getName());
        intent.putExtra("subName", product.getSubname());
        intent.putExtra("price", product.getPrice());
        owner.activity.startActivity(intent);
    }
}
