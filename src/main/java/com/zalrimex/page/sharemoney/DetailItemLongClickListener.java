package com.zalrimex.page.sharemoney;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long presses on the invite detail rows are consumed, so they do nothing.
 */
class DetailItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final InvintDetailActivity activity;

	DetailItemLongClickListener(InvintDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return true;
	}
}
