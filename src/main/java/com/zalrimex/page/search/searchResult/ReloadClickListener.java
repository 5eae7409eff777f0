/*
 * Click handler that asks the result activity to request its data again, with the call placed
 * between the NBS click trace enter and exit calls.
 */
package com.zalrimex.page.search.searchResult;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReloadClickListener implements View.OnClickListener {
    final ActivitySearchResult resultActivity;

    ReloadClickListener(ActivitySearchResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.resultActivity.requestData();
        NBSEventTraceEngine.onClickEventExit();
    }
}
