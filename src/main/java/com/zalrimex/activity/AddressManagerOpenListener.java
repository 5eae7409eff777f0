/*
 * Click handler that opens another address manager screen in plain management mode, passing
 * isReturnAddress as false in the launch bundle.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressManagerOpenListener implements android.view.View.OnClickListener {

    AddressManagerOpenListener(AddressManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        // The flag is always false, whatever mode the current screen is in, so the new screen
        // never starts in return-address mode from here.
        mBundle.putBoolean("isReturnAddress", false);
        intent.setClass(activity, AddressManagerActivity.class);
        intent.putExtras(mBundle);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }

    final AddressManagerActivity activity;
}
