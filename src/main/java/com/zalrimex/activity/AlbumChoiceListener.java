package com.zalrimex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * "相册" in the image dialog of the feedback screen: picks an image from the gallery (request code 1).
 */
class AlbumChoiceListener implements DialogInterface.OnClickListener {
	final FeedbackActivity activity;

	AlbumChoiceListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
	}
}
