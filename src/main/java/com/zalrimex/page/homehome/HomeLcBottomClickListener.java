/*
 * Records a tap on a floor's bottom item using the index of its LC_Detail, then forwards the tap
 * to the adapter's host. Unlike HomeLcBasicClickListener, the parent id, floor name and the two
 * extra strings are fixed at construction rather than read from the bean. The bean only supplies
 * the recorded index.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.page.homehome.bean.Bean_ListLC_Bottom;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeLcBottomClickListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final Bean_ListLC_Bottom bottom;
    final View view;
    final ViewGroup group;
    final int sectionIndex;
    final int itemIndex;
    /**
     * These values are captured when the listener is built and passed to host.onClick in this
     * order. getLC_Detail() must be non-null when the tap arrives.
     */
    final String parentId;
    final String floorName;
    final String extraId;
    final String extraName;

    HomeLcBottomClickListener(HomeHomeItemBinder adapter, Bean_ListLC_Bottom bottom, View view,
            ViewGroup group, int sectionIndex, int itemIndex, String parentId, String floorName, String extraId,
            String extraName) {
        this.adapter = adapter;
        this.bottom = bottom;
        this.view = view;
        this.group = group;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
        this.parentId = parentId;
        this.floorName = floorName;
        this.extraId = extraId;
        this.extraName = extraName;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.fragment.recordEvent(bottom.getLC_Detail().getIndex());
        adapter.host.onClick(view, group, sectionIndex, itemIndex, parentId, floorName, extraId, extraName);
        NBSEventTraceEngine.onClickEventExit();
    }
}
