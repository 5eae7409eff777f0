/*
 * QQ entry of the dialog built by createShareDialog(): it asks the controller to share to QQ and
 * then closes the dialog.
 */
package com.zalrimex.sdk.share;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class QqShareClickListener
        implements View.OnClickListener {
    final ShareController controller;
    final Dialog dialog;

    QqShareClickListener(ShareController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        // shareToQq catches its own exceptions, so the dismiss below still runs when the share
        // fails.
        controller.shareToQq();
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
