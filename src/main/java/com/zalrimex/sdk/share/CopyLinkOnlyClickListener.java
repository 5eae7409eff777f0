/*
 * Copies the controller's targetUrl to the system clipboard as plain text and then closes the
 * dialog; this is the copy entry of createShareDialog(), and no site suffix is added here.
 */
package com.zalrimex.sdk.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyLinkOnlyClickListener
        implements View.OnClickListener {
    final ShareController controller;
    final Dialog dialog;


    CopyLinkOnlyClickListener(ShareController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The clipboard service comes from the controller's activity, so the controller needs a
        // non-null activity, and targetUrl is read at click time rather than when the listener is
        // built.
        ClipboardManager cm = (ClipboardManager) controller.activity.getSystemService(controller.activity.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("simple text", controller.targetUrl));
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
