/*
 * Tracks page loading for ActivityCookBookSearch's WebView through the activity's loadState field.
 * A load error sets loadState to 2 and shows a toast. A finished page sets it to 1, or back to 0
 * after an error. Every page start makes the WebView visible.
 */
package com.zalrimex.activity;

import android.view.View;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrimex.ui.CustomToast;

class SearchWebViewClient extends WebViewClient {
    final ActivityCookBookSearch activity;

    SearchWebViewClient(ActivityCookBookSearch activityCookBookSearch) {
        this.activity = activityCookBookSearch;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        this.activity.loadState = 2;
        CustomToast.showStatusToast(this.activity, "加载失败，请稍后重试", false);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.activity.webView.setVisibility(View.VISIBLE);
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
            this.activity.webView.setVisibility(View.VISIBLE);
            // Example: an error sets 2 and this finish then turns it to 0, while a clean load ends
            // at 1. This happens only while the progress dialog is showing; otherwise loadState is
            // left unchanged.
            if (this.activity.loadState == 2) {
                this.activity.loadState = 0;
            } else {
                this.activity.loadState = 1;
            }
        }
    }
}
