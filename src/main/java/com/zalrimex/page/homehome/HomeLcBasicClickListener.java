/*
 * Records a tap on a floor's basic section and hands it to the adapter's host. The parent id and
 * floor name come from the section's basic data, and empty strings fill the two trailing
 * arguments.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.page.homehome.bean.Bean_ListLC_Bottom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeLcBasicClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final Bean_ListLC_Bottom bottom;
    final View view;
    final ViewGroup group;
    /**
     * Both indexes are forwarded unchanged to host.onClick, and nothing here checks their range.
     */
    final int sectionIndex;
    final int itemIndex;

    HomeLcBasicClickListener(HomeHomeItemBinder adapter, Bean_ListLC_Bottom bottom, View view,
            ViewGroup group, int sectionIndex, int itemIndex) {
        this.adapter = adapter;
        this.bottom = bottom;
        this.view = view;
        this.group = group;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The event is recorded before the host handles the tap. bottom.getBasic() must be
        // non-null for both calls.
        adapter.fragment.recordEvent(bottom.getBasic().getIndex());
        adapter.host.onClick(view, group, sectionIndex, itemIndex,
                bottom.getBasic().getParent_id(), bottom.getBasic().getFloor_name(), "", "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
