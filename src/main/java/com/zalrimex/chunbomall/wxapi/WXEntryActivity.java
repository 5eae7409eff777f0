/*
 * Same instrumented WeChat callback activity as the one in the app package; the WeChat SDK looks
 * for a class named WXEntryActivity in the app package's wxapi subpackage, which this placement
 * matches.
 */
package com.zalrimex.chunbomall.wxapi;

import android.os.Bundle;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WXEntryActivity extends com.umeng.socialize.weixin.view.WXCallbackActivity implements TraceFieldInterface{

    public WXEntryActivity() {
        // Nuwa hot-patch class reference
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Post-create and post-resume go to the event trace engine; start and stop go to the
        // application state monitor.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stop is reported before super.onStop(), so the agent records it even if the superclass
        // step throws.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
