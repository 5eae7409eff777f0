/*
 * Handles a tap on an interval row. It records the tap as "A" plus the position (the third row
 * gives "A2"), then selects the interval ID at that position in the activity's list.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.view.View;
import android.widget.AdapterView;

//区间项的点击事件监听
class IntervalItemClickListener implements AdapterView.OnItemClickListener{
	final ActivityGather gather;

	IntervalItemClickListener(ActivityGather gather) {
		this.gather = gather;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		gather.recordIntervalClick("A"+position);
		gather.selectInterval(gather.intervalList.get(position).getInterval_id());
	}
}
