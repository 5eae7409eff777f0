/*
 * Click handler that opens the add-or-modify address screen from the address manager, with trace
 * engine enter and exit calls around the jump.
 */
package com.zalrimex.activity;

import android.view.View;

import com.zalrimex.util.ActivityJump;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddAddressClickListener implements android.view.View.OnClickListener {

    AddAddressClickListener(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Only the target class is passed; the item-click path instead builds its own intent that
        // carries an edit type and the chosen address.
        ActivityJump.NormalJump(activity, AddOrModifyAddressActivity.class);
        NBSEventTraceEngine.onClickEventExit();
    }

    final AddressManagerActivity activity;
}
