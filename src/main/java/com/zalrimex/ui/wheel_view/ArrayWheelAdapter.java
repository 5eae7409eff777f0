package com.zalrimex.ui.wheel_view;

import android.content.Context;

/**
 * The items of a WheelView; a null array means no items.
 */
public class ArrayWheelAdapter {
	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.items = items;
	}

	public int getCount() {
		return items == null ? 0 : items.length;
	}

	public String getItem(int position) {
		return items[position];
	}
}
