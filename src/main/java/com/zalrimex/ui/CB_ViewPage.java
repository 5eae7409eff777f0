package com.zalrimex.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zalrimex.util.CB_Util;

public class CB_ViewPage extends ViewPager {

	public CB_ViewPage(Context context) {
		super(context);
	}

	public CB_ViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void removeView(View view) {
		try {
			// Exceptions from removal are reported and swallowed, so the caller carries on.
			super.removeView(view);
		} catch (Exception e) {
			CB_Util.showException(e);
		}
	}

	@Override
	public void setCurrentItem(int item) {
		// The range check counts adapter items. With no items the call is
		// ignored, and an out-of-range item falls back to page 0.
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		if (count == 0)
			return;
		if (item < 0 || item >= count)
			item = 0;
		super.setCurrentItem(item);
	}
}
