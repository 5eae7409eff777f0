/*
 * Dismisses the bind-phone screen's message dialog on click, with the close call placed between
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
class BindPhoneBackClickListener implements View.OnClickListener {

    /**
     * Activity whose messageDialog this listener closes; set once in the constructor.
     */
    final ActivityBindPhoneAndPass activity;

    BindPhoneBackClickListener(ActivityBindPhoneAndPass activity) {
        this.activity = activity;
        // 引用热修复的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        // The enter call comes first and the exit call last, so the tracer's record of this click
        // includes the dialog close.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.messageDialog.close();
        NBSEventTraceEngine.onClickEventExit();
    }
}
