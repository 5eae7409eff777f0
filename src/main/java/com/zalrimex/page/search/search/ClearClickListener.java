/*
 * Click handler for the delete icon on the recent-search row. It passes the tap to the owning
 * adapter's activity, which clears the search history, between the NBS trace enter and exit calls.
 */
package com.zalrimex.page.search.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 删除搜过按钮点击事件
@NBSInstrumented
class ClearClickListener implements View.OnClickListener {
    final SearchHintAdapter adapter;

    ClearClickListener(SearchHintAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.adapter.searchActivity.clearSearchHistory();
        NBSEventTraceEngine.onClickEventExit();
    }
}
