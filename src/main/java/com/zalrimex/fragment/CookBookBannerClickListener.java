/*
 * Opens the target of one tapped banner on the cookbook home page. Each listener is bound to one
 * position in the fragment's focus list. A click records a tracking event named "B" plus that
 * position, then reads the item's link type. Type "2" opens SingleCommodityActivity with the
 * product id, and any other type opens SpecialActivity with the item's link. An empty pid or link
 * makes the click do nothing.
 */
package com.zalrimex.fragment;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 轮播图标OnClick监听事件
 *
 */
@NBSInstrumented
class CookBookBannerClickListener implements View.OnClickListener {

    final HomeCookBookFragment.FocusPagerAdapter holder;
    final int position;

    CookBookBannerClickListener(HomeCookBookFragment.FocusPagerAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            // The tracking key is built from the position; for example, position 2 gives "B2".
            holder.fragment.addBigData("B" + position);
            // The item is looked up at click time, so it reflects whatever indexData holds then.
            // An out-of-range position or a null list throws, which skips navigation through the
            // catch below.
            if ("2".equals(holder.fragment.indexData.getList_focus()
                    .get(position).getLink_type())) {
                // 商品
                String pid = holder.fragment
                        .indexData.getList_focus()
                        .get(position).getPid();
                if (!com.common.tools.StringUtils.isEmpty(pid)) {
                    Intent intent = new Intent(holder.fragment.getActivity(),
                            SingleCommodityActivity.class);
                    intent.putExtra("product_id", pid);
                    // Name, subName and price are sent as empty strings; only product_id carries a
                    // value.
                    intent.putExtra("name", "");
                    intent.putExtra("subName", "");
                    intent.putExtra("price", "");
                    holder.fragment.startActivity(intent);
                }
            } else {
                // 专题
                String link = holder.fragment
                        .indexData.getList_focus()
                        .get(position).getLink();
                if (!com.common.tools.StringUtils.isEmpty(link)) {
                    Intent intent = new Intent(holder.fragment.getActivity(),
                            SpecialActivity.class);
                    intent.putExtra("link", link);
                    holder.fragment.getActivity().startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
        // Sits after the try/catch, so the trace exit pairs with the enter call even when
        // navigation throws.
        NBSEventTraceEngine.onClickEventExit();
    }
}
