/*
 * Dismisses HelpCenterActivity's dialog once the web view reports that a page has finished
 * loading. activity.dialog must already be set before the first page finishes.
 */
package com.zalrimex.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jiajixin.nuwa.Hack;

class HelpCenterWebViewClient extends WebViewClient {
    final HelpCenterActivity activity;

    HelpCenterWebViewClient(HelpCenterActivity activity) {
        super();
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dialog.dismiss();
    }
}
