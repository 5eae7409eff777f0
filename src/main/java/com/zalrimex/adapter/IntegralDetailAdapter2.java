/*
 * Backs an ExpandableListView of detail records in which groupTitles and childItems are parallel
 * lists: group g is titled groupTitles[g] and its rows come from childItems[g]. Each child row
 * shows the amount on one line and the creation time plus remark on another. Gains and deductions
 * are told apart by sign and colour. Ids are plain positions and are reported as stable.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.IntegralDetailBean;
import com.zalrimex.chunbomall.R;

import java.util.List;

public class IntegralDetailAdapter2 extends BaseExpandableListAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<String> groupTitles;
	/**
	 * Must hold a list for every index of groupTitles, since getChildrenCount, getChild and
	 * getChildView index it by group position.
	 */
	private List<List<IntegralDetailBean>> childItems;

	public IntegralDetailAdapter2(List<String> groupTitles,
			List<List<IntegralDetailBean>> childItems, Context context) {
		this.groupTitles = groupTitles;
		this.childItems = childItems;
		this.context = context;
		// references the nuwa Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
		
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childItems.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Position-based ids together with hasStableIds returning true assume a group's children
		// keep their order while shown.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// The inflater is looked up from the context on every call and stored in the field, and
		// the next call overwrites it.
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.integral_detail, parent, false);
		}
		TextView detail1 = (TextView) convertView.findViewById(R.id.detail1);
		TextView detail2 = (TextView) convertView.findViewById(R.id.detail2);
		String number = childItems.get(groupPosition).get(childPosition)
				.getNumber();
		String creation_time = childItems.get(groupPosition).get(childPosition)
				.getCreation_time();
		String remark = childItems.get(groupPosition).get(childPosition).getRemark();
		// A number that already carries a minus sign is shown unchanged; any other number gets a
		// "+" prefix, so "-5" stays "-5" and "20" becomes "+20".
		if (number.contains("-")) {
			detail1.setTextColor(Color.parseColor("#e75f44"));
			detail2.setTextColor(Color.parseColor("#e75f44"));
			detail1.setText(number);
			detail2.setText(creation_time+"   "+remark);
		} else {
			detail1.setText("+"+number);
			// Both branches set colour and text, so a recycled row never keeps the previous
			// entry's colour.
			detail1.setTextColor(Color.parseColor("#666666"));
			detail2.setTextColor(Color.parseColor("#666666"));
			detail2.setText(creation_time+"   "+remark);
			
		}
		return convertView;

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childItems.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupTitles.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
		
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.integral_title, parent, false);
		}

		TextView textView = (TextView) convertView
				.findViewById(R.id.tv_title);

		textView.setText("     " + groupTitles.get(groupPosition));
		return convertView;

		
	}

}
