package com.zalrimex.activity;

import android.content.DialogInterface;

/**
 * "拍照" in the image dialog of the feedback screen: opens the camera once its permission is granted.
 */
class CameraChoiceListener implements DialogInterface.OnClickListener {
	final FeedbackActivity activity;

	CameraChoiceListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.checkCameraPermission();
	}
}
