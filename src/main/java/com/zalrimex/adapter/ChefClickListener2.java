/*
 * Opens the special page for a tapped chef card: logs behaviour event "3" keyed "D" plus the
 * position, then starts SpecialActivity with that chef's url as the link extra.
 */
package com.zalrimex.adapter;

import android.content.Intent;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.util.BigData;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChefClickListener2 implements View.OnClickListener {
    final ChefPagerAdapter owner;
    final int position;

    ChefClickListener2(ChefPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        BigData.getInstance().addData("3", "D" + position); // 行为统计
        Intent intent = new Intent(owner.context, SpecialActivity.class);
        // The url is read from the adapter's list at click time, so the position must still be
        // valid in chefs.
        String href = owner.chefs.get(position).getUrl();
        intent.putExtra("link", href);
        owner.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
