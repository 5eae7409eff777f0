/*
 * One click handler class serves two buttons, told apart by the platform index given at
 * construction. It shares to WeChat Moments or Sina through the controller, then closes the
 * dialog.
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
class WeChatCircleOrSinaClickListener implements View.OnClickListener {
    final ShareController controller;
    /**
     * Only the value 5 selects WeChat Moments; any other value selects Sina.
     */
    final int platformIndex;
    final ShareAction action;
    final Dialog dialog;

    WeChatCircleOrSinaClickListener(ShareController controller, int platformIndex,
                                    ShareAction action, Dialog dialog) {
        this.controller = controller;
        this.platformIndex = platformIndex;
        this.action = action;
        this.dialog = dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // For example, an index of 5 shares to WEIXIN_CIRCLE, while 4 or 6 both fall through to
        // SINA.
        if (5 == platformIndex) {
            controller.share(SHARE_MEDIA.WEIXIN_CIRCLE, action);
        } else {
            controller.share(SHARE_MEDIA.SINA, action);
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
