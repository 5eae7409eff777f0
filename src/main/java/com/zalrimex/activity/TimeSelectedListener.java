package com.zalrimex.activity;

import android.widget.TextView;

import com.zalrimex.ui.wheel_view.WheelView;

/**
 * Delivery time wheel of one package on the order form: shows the picked time and keeps it by
 * package position.
 */
class TimeSelectedListener implements WheelView.OnItemSelectedListener {
	final WriteOrderFormActivity activity;
	final int position;
	final String[] items;
	final TextView timeText;

	TimeSelectedListener(WriteOrderFormActivity activity, int position, String[] items, TextView timeText) {
		this.activity = activity;
		this.position = position;
		this.items = items;
		this.timeText = timeText;
	}

	@Override
	public void onItemSelected(int index) {
		timeText.setText(items[index]);
		activity.bookDates.put(position, items[index]);
	}
}
