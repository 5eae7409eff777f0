/*
 * Opens the target of a home banner tap. A link type of "2" leads to the product detail screen for
 * the banner's pid, and any other type opens SpecialActivity with the banner link. The tap is
 * logged first, with a key built from the banner's position.
 */
package com.zalrimex.page.homehome;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.page.homehome.bean.Bean_Home_BannerList;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeBannerClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final int position;
    final ViewGroup parent;
    final Bean_Home_BannerList banner;

    HomeBannerClickListener(HomeHomeItemBinder adapter, int position,
            ViewGroup parent, Bean_Home_BannerList banner) {
        this.adapter = adapter;
        this.position = position;
        this.parent = parent;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The key is "D" + position + "_2", so the banner at position 3 logs "D3_2".
        BigData.getInstance().addData("1", "D" + position + "_2");
        Context mContext = parent.getContext();
        String title = banner.getNext_page_title();
        // Comparing from the literal means a null link type falls to the else branch instead of
        // throwing.
        if ("2".equals(banner.getLink_type())) {
            String productId = banner.getPid();
            Intent intent1 = new Intent(adapter.fragment.getActivity(), SingleCommodityActivity.class);
            intent1.putExtra("product_id", productId);
            adapter.fragment.getActivity().startActivity(intent1);
        } else {
            // This branch starts from the parent's context, while the product branch uses the
            // fragment's activity.
            Intent intent = new Intent(mContext, SpecialActivity.class);
            intent.putExtra("link", banner.getLink());
            intent.putExtra("flag", "5");
            // Appending "" turns a null title into the text "null" rather than a null extra.
            intent.putExtra("name", title + "");
            mContext.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
