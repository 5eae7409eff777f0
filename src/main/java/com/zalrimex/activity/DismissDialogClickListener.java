/*
 * Click handler that closes MainActivity's messageDialog, wrapped between NBSEventTraceEngine
 * enter and exit calls so the click is traced.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissDialogClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike DismissClickListener, this closes messageDialog, not noticeDialog; messageDialog
        // must be set before the click.
        this.activity.messageDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
