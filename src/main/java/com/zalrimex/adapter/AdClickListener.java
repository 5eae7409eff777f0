/*
 * Handles a tap on one pay-result ad: it records a behaviour event with code "20" and key "A" plus
 * the position, then acts by the ad's link type. Type 2 opens the product detail screen with the
 * product id, types 1 and 3 open the special page with the ad's link, and type 4 hands the share
 * data to the adapter's share listener if one is set. Any other type only runs the trace enter and
 * exit calls.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.bean.PayResultAdBean;
import com.zalrimex.bean.ShareDataBean;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AdClickListener implements View.OnClickListener {
    final AdAdapter owner;
    final PayResultAdBean.Data.AdsBean model;
    final int position;

    AdClickListener(AdAdapter owner, PayResultAdBean.Data.AdsBean model, int position) {
        this.owner = owner;
        this.model = model;
        this.position = position;
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent;
        // Switching on a null link type throws NullPointerException.
        switch (model.getLink_type()) {
            case "2": // productLinkType
                String productId = model.getPid();
                // The last event argument is prefixed by kind: "0=" for a product id, "1=" for a
                // link, "5=" for a share link.
                BigData.getInstance().addData("20", "A" + position, "0", "0=" + productId);
                intent = new Intent(owner.context, SingleCommodityActivity.class);
                intent.putExtra("product_id", productId);
                // Name, subName and price are sent empty; only the product id is known here.
                intent.putExtra("name", "");
                intent.putExtra("subName", "");
                intent.putExtra("price", "");
                owner.context.startActivity(intent);
                break;
            case "1": // specialLinkType
            case "3": // specialLinkType2
                // The link is read from the adapter's list at this position, not from the captured
                // model, so the list must not have changed since the row was bound.
                String link = owner.ads.get(position).getImage_link();
                BigData.getInstance().addData("20", "A" + position, "0", "1=" + link);
                intent = new Intent(owner.context, SpecialActivity.class);
                intent.putExtra("link", link);
                owner.context.startActivity(intent);
                break;
            case "4": // shareLinkType
                ShareDataBean shareData = model.getShare_data();
                BigData.getInstance().addData("20", "A" + position, "0", "5=" + shareData.getLink());
                if ( owner.shareListener != null ) {
                    owner.shareListener.onShare(shareData);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
