/*
 * Click handler that dismisses MainActivity's noticeDialog, with NBSEventTraceEngine enter and
 * exit calls around the dismissal so the click is traced.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // noticeDialog must already be set when the view is clicked, otherwise this throws a
        // NullPointerException.
        this.activity.noticeDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
