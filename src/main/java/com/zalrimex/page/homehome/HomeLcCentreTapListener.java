/*
 * Records a tap on a floor centre item with the index of its LC_Detail_1, then forwards the stored
 * position, ids and names to the adapter's host. It differs from HomeLcCentreClickListener only in
 * which detail's index is recorded.
 */
package com.zalrimex.page.homehome;

import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.page.homehome.bean.Bean_ListLC_Centre;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HomeLcCentreTapListener implements View.OnClickListener {

    final HomeHomeItemBinder adapter;
    final Bean_ListLC_Centre centre;
    final View view;
    final ViewGroup group;
    /**
     * sectionIndex and itemIndex are forwarded as given, and nothing here checks their range.
     */
    final int sectionIndex;
    final int itemIndex;
    /**
     * These are passed to host.onClick unchanged, after the two indexes, in field order.
     */
    final String parentId;
    final String floorName;
    final String extraId;
    final String extraName;

    HomeLcCentreTapListener(HomeHomeItemBinder adapter, Bean_ListLC_Centre centre, View view,
            ViewGroup group, int sectionIndex, int itemIndex, String parentId, String floorName, String extraId,
            String extraName) {
        this.adapter = adapter;
        this.centre = centre;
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
        // getLC_Detail_1() must be non-null, and the event is recorded before host.onClick runs.
        adapter.fragment.recordEvent(centre.getLC_Detail_1().getIndex());
        adapter.host.onClick(view, group, sectionIndex, itemIndex, parentId, floorName, extraId, extraName);
        NBSEventTraceEngine.onClickEventExit();
    }
}
