/*
 * Shows gift-card spending records as an expandable list with one group per record. A group header
 * shows the record's use date, and its single child shows the order id with the deducted, refunded
 * and remaining amounts. Both views read spendList by group position, so list order sets display
 * order.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalrimex.bean.ZalriMexCardSpendDetailBean;
import com.zalrimex.chunbomall.R;

import java.util.List;

public class GiftCardSpendAdapter extends BaseExpandableListAdapter {

	private List<ZalriMexCardSpendDetailBean> spendList;
	private LayoutInflater inflater;
	private Context context;

	public GiftCardSpendAdapter(List<ZalriMexCardSpendDetailBean> spendList, Context context) {
		this.spendList = spendList;
		this.context = context;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are the positions themselves, so they match the same record only while spendList
		// keeps its order.
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return spendList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		// The inflater is fetched from the context on every call and kept in the field.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Recycled views are reused as they are. All four text fields are overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.use_zalrimex_card_details_lv_item, parent, false);
		}

		TextView orderNo = (TextView) convertView.findViewById(R.id.tv_order_number);
		TextView deduct_amount = (TextView) convertView.findViewById(R.id.tv_spend_money);
		TextView refund_amount = (TextView) convertView.findViewById(R.id.tv_refund);
		TextView remain_value = (TextView) convertView.findViewById(R.id.tv_yu_e);

		// Values come from the group's record, since each group has exactly one child. Each amount
		// gets a "元" suffix, so 12.5 shows as "12.5元".
		orderNo.setText(spendList.get(groupPosition).getOrder_id());
		deduct_amount.setText(spendList.get(groupPosition).getDeduct_amount() + "元");
		refund_amount.setText(spendList.get(groupPosition).getRefund_amount() + "元");
		remain_value.setText(spendList.get(groupPosition).getRemain_value() + "元");

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return groupPosition == childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every record expands to exactly one child row.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return spendList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return spendList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.integral_title, parent, false);
		}

		TextView title = (TextView) convertView.findViewById(R.id.tv_title);
		// Leading spaces indent the date within the title row.
		title.setText("     " + spendList.get(groupPosition).getUse_date());
		return convertView;
	}

}
