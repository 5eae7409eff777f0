/*
 * WebViewClient for a page in MainActivity that turns every link the page tries to open into a
 * product screen. It pulls a product id and a share id from the URL and starts
 * SingleCommodityActivity instead of letting the WebView navigate. SSL errors cancel the load, and
 * load errors show a short toast.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.jiajixin.nuwa.Hack;

import com.common.tools.StringUtils;
import com.zalrimex.util.Utility;

class MainWebViewClient extends WebViewClient {
    final MainActivity activity;
    /**
     * Passed to getUrlParam where "product" is passed below; the result becomes share_id.
     */
    final String url;

    MainWebViewClient(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.url = str;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            // cancel stops loading the page that has the certificate error instead of proceeding.
            handler.cancel();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Toast.makeText(this.activity.getApplicationContext(), "加载失败，请稍候再试", 0).show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String share_id = this.activity.getUrlParam(url, this.url);
        String prdid = Utility.getNumber(this.activity.getUrlParam(url, "product"));
        if (StringUtils.isEmpty(prdid)) {
            // When the product parameter yields no number, the id is the number getNumber finds
            // after the fixed product-page prefix is stripped from the URL.
            prdid = Utility.getNumber(url.replaceAll("http://www.uat.shop.example:89/product/", ""));
        }
        Intent intent = new Intent();
        intent.setClass(this.activity, SingleCommodityActivity.class);
        intent.putExtra("product_id", prdid);
        intent.putExtra("name", "");
        intent.putExtra("subName", "");
        intent.putExtra("price", "");
        intent.putExtra("share_id", share_id);
        this.activity.startActivity(intent);
        // Returning true means the WebView itself never loads the clicked URL.
        return true;
    }
}
