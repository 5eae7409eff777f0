/*
 * Handles a tap on one focus banner image. It looks up the banner's bean by list index, records an
 * analytics event, then opens either a product page or a topic page depending on the bean's link
 * type.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.bean.IndexFocusDetailBean;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FocusClickListener implements View.OnClickListener {
    final HomeFocusAdapter adapter;
    /**
     * Index into the focus list, already folded from the pager position by the adapter.
     */
    final int position;

    FocusClickListener(HomeFocusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Any failure, such as an out-of-range index or a null list, is reported through CB_Util
        // instead of escaping the click handler.
        try {
            IndexFocusDetailBean dateBean = adapter.subject.getList_focus().get(position);
            // The event name is "a" plus the index; for example, index 2 in a list of 5 gives
            // "a2".
            int i = position % adapter.subject.getList_focus().size();
            adapter.homeFragment.recordEvent("a" + i);
            if ("2".equals(dateBean.getLink_type())) {//跳转到商品页
                String pid = dateBean.getPid();
                Intent intent = new Intent(adapter.homeFragment.getActivity(), SingleCommodityActivity.class);
                intent.putExtra("product_id", pid);
                adapter.homeFragment.startActivity(intent);
            } else {//跳转到专题页
                // Any link type other than "2", including null, opens the topic page with the
                // bean's link and flag "1".
                Intent intent = new Intent(adapter.homeFragment.getActivity(), SpecialActivity.class);
                intent.putExtra("link", dateBean.getLink());
                intent.putExtra("flag", "1");
                adapter.homeFragment.startActivity(intent);
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
