/*
 * Handles a content request from WeChat. It keeps the launching intent's extras so it can read the
 * request's transaction id, and wires each button to a listener that gets this activity. When a
 * result for request code 256 comes back, it wraps the chosen file as app data with a thumbnail
 * and sends it in a GetMessageFromWX response. It then closes itself.
 */
package com.zalrimex.wxpay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrimex.chunbomall.R;
import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

@SuppressLint("SdCardPath")
public class GetFromWXActivity extends Activity {
	/**
	 * Passed as both the width and the height of the thumbnail attached to the reply.
	 */
	private static final int THUMB_SIZE = 150;
    
    IWXAPI wxApi;
	/**
	 * Always holds the extras of the most recent intent; getTransaction reads the request from
	 * them.
	 */
	private Bundle launchExtras;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		
		launchExtras = getIntent().getExtras();
		setContentView(R.layout.get_from_wx);
		
		bindClickListeners();
	}

	
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored extras so that a reused instance answers the newest request, not the
		// one that first launched it.
		launchExtras = intent.getExtras();
	}

	private void bindClickListeners() {
		findViewById(R.id.get_text).setOnClickListener(new GetTextClickListener(this));
		findViewById(R.id.get_img).setOnClickListener(new GetImageClickListener(this));
		findViewById(R.id.get_music).setOnClickListener(new GetMusicClickListener(this));
		findViewById(R.id.get_video).setOnClickListener(new GetVideoClickListener(this));
		findViewById(R.id.get_webpage).setOnClickListener(new GetWebpageClickListener(this));
		findViewById(R.id.get_appdata).setOnClickListener(new GetAppdataClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// a file was picked to be sent back as app data
		case 256:
			// On any result other than RESULT_OK nothing is sent and the activity stays open.
			if (resultCode == RESULT_OK) {
				WXAppExtendObject appdata = new WXAppExtendObject();
				String filePath = FilePathUtil.getPath(this, data, "/mnt/sdcard/tencent/");
				appdata.filePath = filePath;
				appdata.extInfo = "this is ext info";

				WXMediaMessage msg = new WXMediaMessage();
				msg.setThumbImage(ThumbUtil.createThumb(filePath, THUMB_SIZE, THUMB_SIZE, true));
				msg.title = "this is title";
				msg.description = "this is description";
				msg.mediaObject = appdata;

				GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
				// The transaction copied from the request lets WeChat match this response to the
				// request it made.
				resp.transaction = getTransaction();
				resp.message = msg;
				wxApi.sendResp(resp);

				finish();
			} 
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a request object from the stored extras each time and returns only its transaction.
	 */
	final String getTransaction() {
		GetMessageFromWX.Req req = new GetMessageFromWX.Req(launchExtras);
		return req.transaction;
	}
}
