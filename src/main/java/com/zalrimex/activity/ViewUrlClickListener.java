/*
 * Click handler that opens the URL given at construction with an ACTION_VIEW intent, leaving the
 * choice of app to the system, and traces the click through NBSEventTraceEngine.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewUrlClickListener implements View.OnClickListener {
    final MainActivity activity;
    final String url;

    ViewUrlClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.url = str;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uri.parse does not validate the string, so a bad URL fails only when startActivity finds
        // no handler for it.
        this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.url)));
        NBSEventTraceEngine.onClickEventExit();
    }
}
