/*
 * Builds a GetMessageFromWX response holding a web page object, gives it the pending request's
 * transaction, and sends it through the activity's wxApi.
 */
package com.zalrimex.wxpay;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Answers WeChat's request for content with the shop's web page, then closes the screen.
 */
class GetWebpageClickListener implements View.OnClickListener {
	final GetFromWXActivity activity;

	GetWebpageClickListener(GetFromWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WXWebpageObject mediaObject = new WXWebpageObject();
		mediaObject.webpageUrl = "http://www.shop.example";
		WXMediaMessage msg = new WXMediaMessage(mediaObject);
		msg.title = "this is title";
		msg.description = "this is description";
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		// Uses the transaction of the request being answered, which lets WeChat pair the response
		// with it.
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.wxApi.sendResp(resp);
		// The screen closes once the response has been sent.
		activity.finish();
	}
}
