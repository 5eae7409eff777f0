/*
 * Turns a button tap in an address list row into a delete confirmation request on
 * AddressManagerAdapter, wrapped in trace enter and exit calls.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewHolderButtonListener implements View.OnClickListener {
    final AddressManagerAdapter holder;
    final View view;
    final ViewGroup group;
    final int position;
    final int id;

    ViewHolderButtonListener(AddressManagerAdapter holder, View view, ViewGroup group, int position, int id) {
        this.holder = holder;
        this.view = view;
        this.group = group;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // Passes the row view, group, position and id captured at bind time; unlike the
        // order-detail listeners, there is no CB_Activity.finishing check here.
        holder.showDeleteConfirm(this.view, group, position, id);
        NBSEventTraceEngine.onClickEventExit();
    }
}
