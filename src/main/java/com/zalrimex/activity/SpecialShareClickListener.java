package com.zalrimex.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.zalrimex.ui.CustomToast;

/**
 * Share button of the topic page: shares the topic (mode 1) or the activity page with its QR image
 * (mode 2) through UMeng.
 */
class SpecialShareClickListener implements View.OnClickListener {
	final SpecialActivity activity;

	SpecialShareClickListener(SpecialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isRapidClick()) {
			return;
		}
		String url = 1 == activity.mode ? activity.sharePageUrl : activity.baseUrl;
		ShareAction action = activity.shareManager.openSpecialShare(url, activity.shareDesc, activity.shareTitle,
				activity.shareText, activity.imagePath);
		if (action == null) {
			CustomToast.showToast(activity, "数据错误,请重试");
			return;
		}
		action.share();
	}
}
