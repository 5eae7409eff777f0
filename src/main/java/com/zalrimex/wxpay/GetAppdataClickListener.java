package com.zalrimex.wxpay;

import android.content.Intent;
import android.view.View;

/**
 * Lets the user pick a file to send back as app data; the answer goes out in onActivityResult (request 256).
 */
class GetAppdataClickListener implements View.OnClickListener {
	final GetFromWXActivity activity;

	GetAppdataClickListener(GetFromWXActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		activity.startActivityForResult(intent, 256);
	}
}
