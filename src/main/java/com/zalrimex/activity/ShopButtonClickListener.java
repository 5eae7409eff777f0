package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;

/**
 * "Go shopping" on the empty wish list: back to the home tab of MainActivity, closing this screen.
 */
class ShopButtonClickListener implements View.OnClickListener {
	final CollectActivity activity;

	ShopButtonClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("flag", "home");
		activity.startActivity(intent);
		activity.finish();
	}
}
