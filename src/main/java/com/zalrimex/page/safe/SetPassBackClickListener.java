/*
 * Dismisses the set-password screen's message dialog on click, with the close call placed between
 * the NBS click-trace enter and exit calls.
 */
package com.zalrimex.page.safe;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 关闭消息对话框的点击事件
 */
@NBSInstrumented
class SetPassBackClickListener implements View.OnClickListener {

    /**
     * Activity whose messageDialog this listener closes; set once in the constructor.
     */
    final ActivitySetPass activity;

    SetPassBackClickListener(ActivitySetPass activity) {
        this.activity = activity;
        // 引用热修复的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        // The enter call precedes the close and the exit call follows it, so the traced click
        // includes the dismissal.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.messageDialog.close();
        NBSEventTraceEngine.onClickEventExit();
    }
}
