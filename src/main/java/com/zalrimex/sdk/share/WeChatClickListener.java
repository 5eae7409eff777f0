/*
 * WeChat entry of the dialog built by createShareDialog(ShareAction): it passes the caller's
 * ShareAction to controller.share with SHARE_MEDIA.WEIXIN, which sets the platform and starts the
 * share, and then closes the dialog.
 */
package com.zalrimex.sdk.share;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

@NBSInstrumented
class WeChatClickListener implements View.OnClickListener {
    final ShareController controller;
    final ShareAction action;
    final Dialog dialog;
    WeChatClickListener(ShareController controller,ShareAction action,Dialog dialog){
        this.controller=controller;
        this.action=action;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        // With a null action, share() starts nothing, but the dialog still closes.
        controller.share(SHARE_MEDIA.WEIXIN, action);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
