/*
 * Back-button handler for ActivityOrderListDetail: it calls trackIndex(0) and then finishes that
 * screen, with NBSEventTraceEngine enter and exit calls around both.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OrderBackClickListener implements View.OnClickListener {
    final ActivityOrderListDetail order;

    OrderBackClickListener(ActivityOrderListDetail activityOrderListDetail) {
        this.order = activityOrderListDetail;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // trackIndex(0) runs before finish, while the activity is still active.
        this.order.trackIndex(0);
        this.order.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
