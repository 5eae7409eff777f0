package com.zalrimex.page.homehome;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Click listener for dismiss button on the city selection dialog.
 * Dismisses the dialog and applies an empty site id.
 */
@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
    final Fragment_HomeHome homeFragment;

    DismissDialogClickListener(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        homeFragment.cityDialog.dismiss();
        // Dismissing passes an empty site id and leaves the stored current location unchanged.
        homeFragment.applySiteId("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
