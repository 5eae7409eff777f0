/*
 * Steers SpecialActivity's WebView. Links containing "/product/" are intercepted and opened as
 * native product pages in SingleCommodityActivity. Other links show the error view and pass
 * through buildRawUrl before the default handling. Page start and finish update the progress bar,
 * the current view, the finished URL and the share id, and SSL errors cancel the load.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.common.tools.StringUtils;
import com.zalrimex.util.Utility;

class SpecialWebViewClient extends WebViewClient {
	final SpecialActivity activity;

	SpecialWebViewClient(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedSslError(WebView arg0, SslErrorHandler handler,
			SslError arg2) {
		// Cancelling means a page with any certificate error does not load.
		if (handler != null) {
			handler.cancel();
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// This stays true for product links, so the WebView never loads them itself.
		boolean b = true;
		 

			if ((url != null ) && (url.contains("/product/"))) 
			{
				// The previous and current URLs are kept on the activity to detect a repeated
				// click on the same link.
				activity.previousUrl = activity.currentUrl;
				activity.currentUrl = url;
				
				boolean sameUrl = false;
				if ((activity.previousUrl != null) && (  activity.currentUrl != null)) {
					sameUrl = activity.previousUrl.equalsIgnoreCase( activity.currentUrl);
				}
				
				// 不加载中，或点击不是同一个地址
				if ((! activity.isRapidClick()) || ( ! sameUrl)) {
					 // A product page opens unless the click is rapid and on the same URL as
					 // before; both conditions must hold to skip it.
					 activity.shareId = activity.getQueryParam(url, "share_id");

					 String productId = Utility.getNumber(activity.getQueryParam(
							url, "product"));

					// If the "product" query parameter yields nothing, the number is taken from
					// the URL with a fixed host prefix removed.
					if (StringUtils.isEmpty(productId)) {
						// 问题，地址可能不规范
						productId = Utility.getNumber(url.replaceAll(
								"http://www.uat.store.example:89/product/", ""));
					}

					Intent it = new Intent();
					it.setClass( activity,
							SingleCommodityActivity.class);
					
						// Name, subtitle and price are sent empty; only product_id and share_id
						// carry data.
						String goodsName= "";

						String subName="";

						String price="";

						it.putExtra("product_id", productId);
						it.putExtra("name", goodsName);
						it.putExtra("subName", subName);
						it.putExtra("price", price);
						it.putExtra("share_id",  activity.shareId);
						activity.startActivity(it);

				}

			} else {
				 activity.resetState();

				String mailUrl =  activity.buildRawUrl(url);
				 activity.errorView.setVisibility(View.VISIBLE);
				// The default decision is made on the rebuilt URL, not the original one.
				b = super.shouldOverrideUrlLoading(view, mailUrl);
			}
		return b;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		 activity.progressBar.setVisibility(View.VISIBLE);
		 activity.currentView = view;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		 // The share id is re-read from every finished URL, overwriting the value set on a product
		 // click.
		 activity.finishedUrl = url;

		// 地址中获取出来Share ID
		 activity.shareId = activity.getQueryParam(url, "share_id");

	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Toast.makeText( activity.getApplicationContext(), "",
				Toast.LENGTH_SHORT).show();
	}
}
