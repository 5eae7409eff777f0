/*
 * Feeds the header's interval options into a list widget, one item_interval row per entry. The
 * default entry is coloured green and every other entry gray. Rows are recycled through a view
 * holder stored in each view's tag.
 */
package com.zalrimex.page.shopping_cart.gather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;

import java.util.List;

public class IntervalAdapter extends BaseAdapter{
	private ActivityGather activity;
	private List<BeanIntervaItem> intervals;
	
	public IntervalAdapter(ActivityGather activity,List<BeanIntervaItem> intervals){
		this.activity = activity;
		this.intervals = intervals;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the widget shows no rows instead of failing.
		return (null==intervals?0:intervals.size());
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntervalViewHolder holder;
		// Only a new row is inflated and has its child views looked up; a recycled row reuses the
		// holder saved in its tag.
		if(null==convertView){
			holder = new IntervalViewHolder();
			convertView = View.inflate(activity, R.layout.item_interval, null);
			holder.tagLayout = (RelativeLayout) convertView.findViewById(R.id.rl_tag);
			holder.intervalText = (TextView) convertView.findViewById(R.id.tv_interval);
			convertView.setTag(holder);
		}
		else {
			holder = (IntervalViewHolder) convertView.getTag();
		}
		
		BeanIntervaItem item = intervals.get(position);
		holder.intervalText.setText(item.getInterval_text());
		// Text colour and background are set in both branches because a recycled row may still
		// carry the previous entry's style.
		if(1==item.getIs_default()){
			holder.intervalText.setTextColor(0xff2bbc69);
			holder.intervalText.setBackgroundResource(R.drawable.border_gather_green);
		}
		else{
			holder.intervalText.setTextColor(0xff999999);
			holder.intervalText.setBackgroundResource(R.drawable.border_gather_gray);
		}
		
		return convertView;
	}

	public class IntervalViewHolder {
		// 区间显示区域
		public RelativeLayout tagLayout;
		// 区间文字
		public TextView intervalText;
	}
}
