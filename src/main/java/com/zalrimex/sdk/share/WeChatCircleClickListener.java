/*
 * Click handler for the WeChat Moments button; it routes the prepared ShareAction to the
 * controller with WEIXIN_CIRCLE as the target and then closes the dialog.
 */
package com.zalrimex.sdk.share;

import android.app.Dialog;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享时的监听
 */
@NBSInstrumented
class WeChatCircleClickListener implements View.OnClickListener {
    final ShareController controller;
    final ShareAction action;
    final Dialog dialog;

    WeChatCircleClickListener(ShareController controller, ShareAction
            action, Dialog dialog) {
        this.controller = controller;
        this.action = action;
        this.dialog = dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // The order matches the other platform buttons: the share request is issued while the
        // dialog is still shown, and the dialog is dismissed afterwards.
        controller.share(SHARE_MEDIA.WEIXIN_CIRCLE, action);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
