package com.zalrimex.activity;

import java.io.File;

import org.kymjs.kjframe.http.HttpCallBack;

/**
 * Keeps the path of the downloaded share image; the share uses it.
 */
class SpecialShareImageDownloadListener extends HttpCallBack {
	final SpecialActivity activity;

	SpecialShareImageDownloadListener(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(File file) {
		activity.imagePath = file.getAbsolutePath();
	}
}
