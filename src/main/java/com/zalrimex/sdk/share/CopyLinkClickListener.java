/*
 * Copies the controller's share URL to the system clipboard, tagging it with the current site id
 * first, then closes the dialog; success and failure each show their own toast.
 */
package com.zalrimex.sdk.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * copy Link
 */
@NBSInstrumented
class CopyLinkClickListener implements View.OnClickListener {
    final ShareController controller;
    final Dialog dialog;

    CopyLinkClickListener(ShareController controller, Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        try {
            ClipboardManager cmb = (ClipboardManager) controller.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            String mShareUrl = controller.targetUrl;
            // 不是默认下载链接且尚未带分站时，追加分站数据
            if (!mShareUrl.equals("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalrimex.chunbomall&g_f=991653\u200b")) {
                // The site segment is appended only once: a target of .../goods/5 with site id 12
                // becomes .../goods/5/site_id/12, while a URL that already holds /site_id/ is
                // copied unchanged.
                if (!mShareUrl.contains("/site_id/")) {
                    String mSiteStr = "/site_id/" + LocationManager2.getInstance().getSiteId();
                    mShareUrl += mSiteStr;
                }
            }
            cmb.setPrimaryClip(ClipData.newPlainText("simple text", mShareUrl));
            CustomToast.showToast(controller.activity, "已复制");
        } catch (Exception e) {
            // Any exception here ends the copy, and this toast is shown instead of the success
            // one. Sources include the site lookup, building the URL, a null targetUrl or the
            // clipboard write.
            CustomToast.showStatusToast(controller.activity, "数据错误,请重试", false);
        }
        // Reached after both success and failure, so the dialog closes either way.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
