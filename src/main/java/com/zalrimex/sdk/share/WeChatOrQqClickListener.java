/*
 * Click handler shared by the WeChat chat and QQ buttons. The platform index fixed at construction
 * picks the target passed to controller.share, and the dialog closes afterwards.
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
class WeChatOrQqClickListener implements View.OnClickListener {
    final ShareController controller;
    /**
     * Only the value 5 is checked: 5 means WeChat chat, and every other value means QQ.
     */
    final int platformIndex;
    final ShareAction action;
    final Dialog dialog;

    WeChatOrQqClickListener(ShareController controller, int platformIndex,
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
        // For example, index 5 shares to WEIXIN, while 0 or 7 share to QQ.
        if (5 == platformIndex) {
            controller.share(SHARE_MEDIA.WEIXIN, action);
        } else {
            controller.share(SHARE_MEDIA.QQ, action);
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
