/*
 * Wraps the social-share library's share callback activity so its lifecycle is reported to the NBS
 * monitoring agent; each override reports the class name first, then runs the superclass step
 * unchanged.
 */
package com.zalrimex.chunbomall;

import android.os.Bundle;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class WBShareActivity extends com.umeng.socialize.media.WBShareCallBackActivity implements TraceFieldInterface{

    public WBShareActivity() {
        // Nuwa hot-patch class reference
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Reporting before super means the trace event marks the start of the superclass's
        // post-create work.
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
        // Start and stop events keyed by class name let the agent track when this activity is in
        // the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
