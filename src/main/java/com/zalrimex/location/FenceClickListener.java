package com.zalrimex.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

/**
 * The location test screen's button: asks the locator for a new fix, which the screen prints.
 */
class FenceClickListener implements View.OnClickListener {
	final TestActivity activity;

	FenceClickListener(TestActivity activity) {
		this.activity = activity;
		// Nuwa hotfix marker
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onClick(View v) {
		activity.locator.startLocation();
	}
}
