/*
 * Subclasses the social library's WeChat callback activity only to report post-create,
 * post-resume, start and stop events to the NBS agent by class name before each superclass call.
 */
package com.zalrimex.chunbomall;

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
        // Tracing is reported ahead of super so the event precedes the library's own callback
        // handling.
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
        // activityStarted and activityStopped are paired by class name, so both overrides must
        // keep using getClass().getName().
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
