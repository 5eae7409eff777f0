package com.zalrimex.activity;

import android.view.View;

/**
 * Back button of the cookbook detail page: closes it.
 */
class ShareClickListener implements View.OnClickListener {
	final CookBookWebActivity activity;

	ShareClickListener(CookBookWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
