/*
 * Opens a random image's target. If the product id passes the CB_Util.isNull check, the product
 * detail screen opens. Otherwise SpecialActivity opens with the image's link and flag "6".
 */
package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.page.homehome.bean.BeanRandomImgHor;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeRandomImgClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final BeanRandomImgHor banner;

    HomeRandomImgClickListener(HomeHomeItemBinder adapter, BeanRandomImgHor banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The choice rests on the product id alone, and the link is read only when no product id
        // is present.
        if (!CB_Util.isNull(banner.getProduct_id())) {
            Intent intent = new Intent(adapter.fragment.getActivity(), SingleCommodityActivity.class);
            intent.putExtra("product_id", banner.getProduct_id());
            // The activity is started through the fragment rather than through its activity,
            // unlike the other listeners in this package.
            adapter.fragment.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.fragment.getActivity(), SpecialActivity.class);
            intent.putExtra("link", banner.getLink());
            intent.putExtra("flag", "6");
            adapter.fragment.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
