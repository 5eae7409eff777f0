/*
 * Click handler that finishes the ToBeSeededActivity it was built with, whatever view it is
 * attached to.
 */
package com.zalrimex.activity;

import android.view.View;

/**
 * Closes the share-fund page.
 */
class ToBeSeededBackClickListener implements View.OnClickListener {
	final ToBeSeededActivity activity;

	ToBeSeededBackClickListener(ToBeSeededActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
