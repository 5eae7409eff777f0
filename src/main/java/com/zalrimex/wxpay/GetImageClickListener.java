/*
 * Builds a GetMessageFromWX response holding an image, tags it with the activity's transaction and
 * sends it through the activity's wxApi.
 */
package com.zalrimex.wxpay;

import android.os.Environment;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * Answers WeChat's request for content with the shop's share picture (saved by the settings screen), then closes the screen.
 */
class GetImageClickListener implements View.OnClickListener {
	final GetFromWXActivity activity;

	GetImageClickListener(GetFromWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		WXImageObject mediaObject = new WXImageObject();
		// A fixed path under external storage; nothing here checks that the file exists.
		mediaObject.setImagePath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/shop_share.jpg");
		WXMediaMessage msg = new WXMediaMessage(mediaObject);
		msg.title = "this is title";
		msg.description = "this is description";
		GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
		// The transaction is what pairs this response with WeChat's request, so it must come from
		// the request being answered.
		resp.transaction = activity.getTransaction();
		resp.message = msg;
		activity.wxApi.sendResp(resp);
		// Finishing returns the user to WeChat; the response is already sent.
		activity.finish();
	}
}
