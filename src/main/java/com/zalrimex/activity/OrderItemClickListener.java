/*
 * Opens SingleCommodityActivity for the tapped goods row, passing product_id, name, subName and
 * price from the OrderDetailInfoListBean at the tapped position. The list is the same one
 * OrderDetailCallback gave the goods adapter, and the activity is started through that callback's
 * activity field.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.ui.CB_Activity;

import java.util.List;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * A raw List; each element is cast to OrderDetailInfoListBean when it is read.
	 */
	final List orderDetailList;
	final OrderDetailCallback owner;

	OrderItemClickListener(OrderDetailCallback orderdetailcallback, List list)
	{
		owner = orderdetailcallback;
		orderDetailList = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while the shared finishing flag is off.
		if (!CB_Activity.finishing) {
			return;
		}
		
		Intent intent = new Intent(owner.activity,
		SingleCommodityActivity.class);
		intent.putExtra("product_id",
		((OrderDetailInfoListBean)orderDetailList.get(position)).getProduct_id());
		intent.putExtra("name", ((OrderDetailInfoListBean)orderDetailList.get(position)).getName());
		intent.putExtra("subName", ((OrderDetailInfoListBean)orderDetailList.get(position)).getSubname());
		intent.putExtra("price",
		((OrderDetailInfoListBean)orderDetailList.get(position)).getZalrimex_price());
		owner.activity.startActivity(intent);
	}


}
