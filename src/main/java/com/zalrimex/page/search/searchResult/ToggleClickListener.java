/*
 * Click handler on the result page that starts a new data request unless the current load state
 * blocks it.
 */
package com.zalrimex.page.search.searchResult;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToggleClickListener implements View.OnClickListener {
    final ActivitySearchResult resultActivity;

    ToggleClickListener(ActivitySearchResult resultActivity) {
        this.resultActivity = resultActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // While loadState is 2 or 3, the click is ignored. Any other value is set to 1 before
        // requestData runs, so requestData sees state 1.
        if (!(this.resultActivity.loadState == 2 ||
                this.resultActivity.loadState == 3)) {
            this.resultActivity.loadState = 1;
            this.resultActivity.requestData();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
