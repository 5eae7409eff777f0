/*
 * Opens a recommend item's link in SpecialActivity when the item is clicked, reaching the activity
 * through the HomeFloorViewFactory's fragment field. A click event is recorded in BigData first,
 * and the activity is started only when the item has a non-null, non-empty URL.
 */
package com.zalrimex.page.homehome;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.page.homehome.bean.Bean_Home_recommend;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for a recommend item.
 * Opens SpecialActivity with the URL configured in the item.
 */
@NBSInstrumented
class SpecialLinkClickListener implements View.OnClickListener {
    final HomeFloorViewFactory homeFragment;
    final Bean_Home_recommend recommend;

    SpecialLinkClickListener(HomeFloorViewFactory homeFragment, Bean_Home_recommend recommend) {
        this.homeFragment = homeFragment;
        this.recommend = recommend;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Recorded before the URL check, so clicks on items without a link are counted too.
        BigData.getInstance().addData("1", "16");
        String url = recommend.getUrl();
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(homeFragment.fragment.getActivity(), SpecialActivity.class);
            // SpecialActivity receives the link, a fixed title string under "name" and the flag
            // "3".
            intent.putExtra("link", url);
            intent.putExtra("name", "新品上市");
            intent.putExtra("flag", "3");
            homeFragment.fragment.getActivity().startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
