/*
 * Handles a tap on a keyword tag in the hint list. The tag letter and the position form the click
 * code, so "B" and position 2 give "B2", and the click is recorded before the search starts.
 */
package com.zalrimex.page.search.search;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 关键字按钮点击事件
@NBSInstrumented
class KeywordClickListener implements View.OnClickListener {
    final int position;
    final SearchHintAdapter adapter;
    final String keyword;
    final String type;

    KeywordClickListener(SearchHintAdapter adapter, String keyword, String type, int position) {
        this.adapter = adapter;
        this.keyword = keyword;
        this.type = type;
        this.position = position;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The stored keyword is the full, untruncated text, and only surrounding whitespace is
        // removed here.
        String search = this.keyword.trim();
        this.adapter.searchActivity.recordClick(this.type + this.position, search);
        this.adapter.searchActivity.startSearch(search);
        NBSEventTraceEngine.onClickEventExit();
    }
}
