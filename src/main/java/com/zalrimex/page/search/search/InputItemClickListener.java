/*
 * Handles a tap on one input suggestion row: it records the click as "D" plus the row position,
 * then starts a search for that row's keyword.
 */
package com.zalrimex.page.search.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InputItemClickListener implements View.OnClickListener {
    final int position;
    final SearchInputAdapter adapter;

    InputItemClickListener(SearchInputAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The keyword is read from the adapter's list when the tap happens, not when the row was
        // bound, so it is whatever the list holds at this index now.
        String keyword = this.adapter.keywords.get(this.position);
        this.adapter.searchActivity.recordClick("D" + this.position, keyword);
        this.adapter.searchActivity.startSearch(keyword);
        NBSEventTraceEngine.onClickEventExit();
    }
}
