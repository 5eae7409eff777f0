package com.zalrimex.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;

/**
 * Share button of the cookbook detail page: shares the cookbook's page, name, text and image.
 */
class ShareButtonListener implements View.OnClickListener {
	final CookBookWebActivity activity;

	ShareButtonListener(CookBookWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareAction action = activity.umengShare.openShareByDailyFood(activity.detailUrl, activity.subName,
				activity.shareName, activity.shareUrl);
		if (action != null) {
			action.share();
		}
	}
}
