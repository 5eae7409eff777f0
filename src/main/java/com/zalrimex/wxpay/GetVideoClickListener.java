/*
 * Builds a GetMessageFromWX response holding a video object, gives it the pending request's
 * transaction, and sends it through the activity's wxApi.
 */
package com.zalrimex.wxpay;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Answers WeChat's request for content with a video link, then closes the screen.
 */
class GetVideoClickListener implements View.OnClickListener {
	final GetFromWXActivity activity;

	GetVideoClickListener(GetFromWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WXVideoObject mediaObject = new WXVideoObject();
		mediaObject.videoUrl = "http://www.shop.example";
		WXMediaMessage msg = new WXMediaMessage(mediaObject);
		msg.title = "this is title";
		msg.description = "this is description";
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		// The transaction has to match the request, otherwise WeChat cannot tie the response to
		// it.
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.wxApi.sendResp(resp);
		// The screen closes after the send.
		activity.finish();
	}
}
