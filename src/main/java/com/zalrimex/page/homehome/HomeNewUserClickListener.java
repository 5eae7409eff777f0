/*
 * Opens a new-user promotion's target after recording an event of "F" plus its position. A link
 * type of "2" opens the product detail screen for the pid. Any other type opens SpecialActivity
 * with the link and title and asks it to show the shopping icon.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.page.homehome.bean.Bean_Home_newUser;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeNewUserClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final int position;
    final Bean_Home_newUser user;

    HomeNewUserClickListener(HomeHomeItemBinder adapter, int position, Bean_Home_newUser user) {
        this.adapter = adapter;
        this.position = position;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Position 2 records "F2". This happens before the link check, so taps on entries with no
        // link are still logged.
        adapter.fragment.recordEvent("F" + position);
        String link = user.getLink();
        // An empty link stops the click in both branches, including the product branch, which does
        // not use the link. The exit trace call is made before returning, so enter and exit stay
        // paired.
        if (true == CB_Util.isNull(link)) {
            CustomToast.showStatusToast(adapter.fragment.getActivity(), "数据异常，请刷新重试", false);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String title = user.getTitle();
        // A missing title is sent as an empty string.
        if (title == null) {
            title = "";
        }
        if ("2".equals(user.getLink_type())) {
            String productId = user.getPid();
            Intent intent1 = new Intent(adapter.fragment.getActivity(), SingleCommodityActivity.class);
            intent1.putExtra("product_id", productId);
            adapter.fragment.getActivity().startActivity(intent1);
        } else {
            Intent intent2 = new Intent(adapter.fragment.getActivity(), SpecialActivity.class);
            intent2.putExtra("isShowShoppingIcon", true);
            intent2.putExtra("link", link);
            intent2.putExtra("name", title);
            adapter.fragment.getActivity().startActivity(intent2);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
