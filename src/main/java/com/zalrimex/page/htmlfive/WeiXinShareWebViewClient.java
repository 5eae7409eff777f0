/*
 * WebView client for the share page. Product links open the product detail activity through the
 * activity's context, and other URLs take the default handling. The activity's progress dialog is
 * dismissed whenever a page finishes loading.
 */
package com.zalrimex.page.htmlfive;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.activity.SingleCommodityActivity;
import com.zalrimex.util.Utility;

class WeiXinShareWebViewClient extends WebViewClient {

    final WeiXinShareActivity activity;

    WeiXinShareWebViewClient(WeiXinShareActivity context) {
        this.activity = context;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean ret;
        Intent intent;
        // Matching URLs have every "/product/" removed, and Utility.getNumber derives the id from
        // the rest. The intent carries empty name, subName and price. Returning true stops the
        // WebView from loading the URL.
        if (url.contains("/product/")) {
            String productId = url.replaceAll("/product/", "");
            productId = Utility.getNumber(productId);
            intent = new Intent();
            intent.setClass(activity.context, SingleCommodityActivity.class);
            intent.putExtra("product_id", productId);
            intent.putExtra("name", "");
            intent.putExtra("subName", "");
            intent.putExtra("price", "");
            activity.context.startActivity(intent);
            ret = true;
        } else {
            if(url.contains("/product/")){

            }
            ret = super.shouldOverrideUrlLoading(view, url);
        }

        return ret;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Called for each page that finishes, including later navigations after the first dismiss
        // has already hidden the dialog.
        activity.progressDialog.dismiss();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
