/*
 * Click handler that opens the URL given at construction with an ACTION_VIEW intent and then
 * dismisses MainActivity's noticeDialog, tracing the click through NBSEventTraceEngine.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewUrlDismissClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;

    ViewUrlDismissClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.url = str;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        // The dialog is dismissed only after startActivity returns; if that call throws, the
        // dialog stays open and onClickEventExit is skipped.
        this.activity.noticeDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
