/*
 * Opens the special topic page for one tapped item. It records the click as "C" plus the position,
 * with the item's link as the value. It then starts SpecialActivity with the link, flag "6" and
 * the item title as name.
 */
package com.zalrimex.page.search.search;

import android.content.Intent;
import android.view.View;

import com.zalrimex.activity.SpecialActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SpecialItemClickListener implements View.OnClickListener {
    final int position;
    final SearchHintAdapter adapter;
    final BeanSearchSpecialItem item;

    SpecialItemClickListener(SearchHintAdapter adapter, BeanSearchSpecialItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String link = this.item.getLink();
        // The recorded value is the link, not the title shown on the tag.
        this.adapter.searchActivity.recordClick("C" + this.position, link);
        Intent intent = new Intent(this.adapter.searchActivity, SpecialActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("flag", "6");
        intent.putExtra("name", this.item.getTitle());
        this.adapter.searchActivity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
