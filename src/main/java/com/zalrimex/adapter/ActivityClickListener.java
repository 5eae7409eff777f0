/*
 * Forwards a tap to the owning AddressManagerAdapter's listener, together with the view, group,
 * position and extra value captured when it was built, but only while the static
 * CB_Activity.finishing flag is true; the last argument passed on is always an empty string.
 */
package com.zalrimex.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_Activity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityClickListener implements View.OnClickListener {
    final AddressManagerAdapter owner;
    final View view;
    final ViewGroup group;
    final int position;
    final int extra;

    ActivityClickListener(AddressManagerAdapter owner, View view, ViewGroup group, int position, int extra) {
        this.owner = owner;
        this.view = view;
        this.group = group;
        this.position = position;
        this.extra = extra;
        if (Hack.class != null) {
            // references the Nuwa Hack class
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // When the flag is false the trace exit call still runs before returning, so every enter
        // call is paired with an exit.
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        owner.listener.onClick(this.view, this.group, this.position, this.extra, "");
        NBSEventTraceEngine.onClickEventExit();
    }
}
