/*
 * Closes the third-level class list screen when the attached view is clicked. The finish call sits
 * between the NBS click-trace enter and exit calls, so the click is recorded as one traced event.
 */
package com.zalrimex.page.productList.classThirdList;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final ActivityThirdClassList activity;

    FinishClickListener(ActivityThirdClassList activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
