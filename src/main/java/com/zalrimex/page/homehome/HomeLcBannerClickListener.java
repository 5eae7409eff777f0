/*
 * Opens a floor banner's target after recording the banner's index as an event. A link type of "2"
 * goes to the product detail screen, and anything else opens SpecialActivity with the banner1 URL.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.page.homehome.bean.Bean_ListLC_Banner;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeLcBannerClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final Bean_ListLC_Banner banner;

    HomeLcBannerClickListener(HomeHomeItemBinder adapter, Bean_ListLC_Banner banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is recorded before branching, so every tap is logged whichever screen opens.
        adapter.fragment.recordEvent(banner.getIndex());
        // The link type must be non-null here, since equals is called on it.
        if (banner.getLink_type().equals("2")) {
            String productId = banner.getPid();
            banner.getName();
            Intent intent1 = new Intent(adapter.fragment.getActivity(), SingleCommodityActivity.class);
            intent1.putExtra("product_id", productId);
            // Both name and subName carry the banner description, and price is sent as the fixed
            // "0".
            intent1.putExtra("name", banner.getDescription());
            intent1.putExtra("subName", banner.getDescription());
            intent1.putExtra("price", "0");
            adapter.fragment.getActivity().startActivity(intent1);
        } else {
            String url = banner.getBanner1_url();
            Intent intent2 = new Intent(adapter.fragment.getActivity(), SpecialActivity.class);
            // This branch sends flag "1", while HomeBannerClickListener sends "5" and
            // HomeRandomImgClickListener sends "6".
            intent2.putExtra("flag", "1");
            intent2.putExtra("link", url);
            intent2.putExtra("name", banner.getName());
            adapter.fragment.getActivity().startActivity(intent2);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
