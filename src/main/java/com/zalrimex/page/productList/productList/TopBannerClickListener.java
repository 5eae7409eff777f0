/*
 * Handles taps on a banner row: when the adapter's host is an ActivityProductList it first records
 * sort event "8", then opens the banner's link through openByType with type 3, which opens
 * SpecialActivity.
 */
package com.zalrimex.page.productList.productList;

import android.view.View;

import com.zalrimex.page.productList.bean.BeanPLTopImg;

class TopBannerClickListener implements View.OnClickListener {
    final ProductListAdapter adapter;
    final BeanPLTopImg banner;

    TopBannerClickListener(ProductListAdapter adapter, BeanPLTopImg banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof ActivityProductList) {
            ActivityProductList activityProductListParent = (ActivityProductList) adapter.context;
            activityProductListParent.recordSortEvent("8");
        }
        final String url = banner.getAnhearturl();
        adapter.openByType(3, url);
    }
}
