/*
 * Records a floor title tap with the title's index, then forwards it to the adapter's host. The
 * host gets the title's parent id and floor name, with empty strings for the last two arguments.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.page.homehome.bean.Bean_ListLC_Title;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeTitleClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final Bean_ListLC_Title title;
    final View view;
    final ViewGroup group;
    final int sectionIndex;
    final int itemIndex;

    HomeTitleClickListener(HomeHomeItemBinder adapter, Bean_ListLC_Title title, View view,
            ViewGroup group, int sectionIndex, int itemIndex) {
        this.adapter = adapter;
        this.title = title;
        this.view = view;
        this.group = group;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is logged before host.onClick. title.getTitle() must be non-null, since it is
        // read twice for the host call.
        adapter.fragment.recordEvent(title.getIndex());
        adapter.host.onClick(view, group, sectionIndex, itemIndex,
                title.getTitle().getParent_id(), title.getTitle().getFloor_name(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
