/*
 * Click listener for a banner page that, inside the click-trace enter/exit pair, calls openLink on
 * the pager adapter with its stored page position.
 */
package com.zalrimex.adapter;

import android.view.View;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BannerClickListener implements View.OnClickListener {

    final int position;
    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The click goes on only while CB_Activity.finishing is true; the early return still
        // closes the trace.
        if (! CB_Activity.finishing){NBSEventTraceEngine.onClickEventExit(); return;}
        adapter.openLink(position);
        NBSEventTraceEngine.onClickEventExit();
    }

}
