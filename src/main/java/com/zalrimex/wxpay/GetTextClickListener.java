/*
 * Builds a GetMessageFromWX response holding a plain text object, gives it the pending request's
 * transaction, and sends it through the activity's wxApi.
 */
package com.zalrimex.wxpay;

import android.view.View;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Answers WeChat's request for content with a text, then closes the screen.
 */
class GetTextClickListener implements View.OnClickListener {
	final GetFromWXActivity activity;

	GetTextClickListener(GetFromWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WXTextObject mediaObject = new WXTextObject();
		mediaObject.text = "this is text";
		WXMediaMessage msg = new WXMediaMessage(mediaObject);
		msg.title = "this is title";
		msg.description = "this is description";
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		// The transaction links this response to the request it answers.
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.wxApi.sendResp(resp);
		// The screen closes once the response has gone out.
		activity.finish();
	}
}
