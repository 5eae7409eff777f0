/*
 * Click handler that closes the owning landing page activity. The finish call sits between the
 * trace engine's enter and exit calls, so the click is recorded as one event.
 */
package com.zalrimex.page.htmlfive;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LandPageCloseListener implements View.OnClickListener {

    final LandPageActivity activity;

    LandPageCloseListener(LandPageActivity pageActivity) {
        this.activity = pageActivity;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
