/*
 * Copy entry of the composite share dialog. It copies targetUrl to the clipboard, adds a
 * "/site_id/<id>" segment from LocationManager2 unless the link already has one or equals one
 * fixed URL literal, and then shows a toast. Any exception, a null targetUrl included, lands in
 * the catch, which shows a status toast instead.
 */
package com.zalrimex.sdk.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CopyLinkWithSiteClickListener
        implements View.OnClickListener {
    final ShareController controller;
    final Dialog dialog;


    CopyLinkWithSiteClickListener(ShareController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View view) {

        NBSEventTraceEngine.onClickEventEnter(view, this);
        try {
            ClipboardManager cm = (ClipboardManager) controller.activity.getSystemService(controller.activity.CLIPBOARD_SERVICE);
            String pasteData = controller.targetUrl;
            //分享专区/商品站点信息
            boolean site_para = pasteData.equals("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalrimex.chunbomall&g_f=991653\u200b")
                    || pasteData.contains("/site_id/");
            if (!site_para) {
                pasteData += ("/site_id/" + LocationManager2.getInstance().getSiteId());
            }
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("simple text", pasteData));
            CustomToast.showToast(controller.activity, "");
        } catch (Exception e) {
            CustomToast.showStatusToast(controller.activity, "", false);
        }
        // The dismiss sits outside the try, so the dialog closes after both success and failure.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
