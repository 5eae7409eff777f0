/*
 * Retries a failed page load on click. Only when loadState is 4, the value the page callbacks set
 * on failure, does it reset the state to 1 and call loadNextPage. In any other state the click
 * does nothing beyond the trace calls.
 */
package com.zalrimex.page.productList.productList;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final ActivityProductList activity;

    RetryClickListener(ActivityProductList activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if ((activity.loadState == 4)) {
            activity.loadState = 1;
            activity.loadNextPage();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
