/*
 * Lists goods that are out of stock, taken from two static lists the caller fills before starting
 * the page. Each onResume turns them into one list of typed rows, a title row followed by single
 * items and then bundled orders, and hands that list to OrderErrorAdapter. Tapping the close text
 * finishes the page with custom exit animations.
 */
package com.zalrimex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.OrderErrorAdapter;
import com.zalrimex.bean.Bean_ListOE_CentreBean_order;
import com.zalrimex.bean.ListOE_CentreBean_shopping;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.homehome.bean.Bean_List_Object;
import com.zalrimex.ui.CustomToast;

import java.util.ArrayList;
import java.util.List;

//进入该页面前需先给两个静态列表赋值
public class OrderErronActivity extends Activity implements View.OnClickListener {

	private ListView list_view;
	private TextView order_cancle;

	/**
	 * Used in onResume without copying, and each element's state is overwritten there, so the
	 * caller's beans change too.
	 */
	public static List<Bean_ListOE_CentreBean_order> outOfStockOrders;
	public static List<ListOE_CentreBean_shopping> outOfStockItems;

	private List<Bean_List_Object> list_data;

	private OrderErrorAdapter adapter;

	/**
	 * Never cleared in this class, so the rows are rebuilt on every resume.
	 */
	private boolean is_need_reload = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_erron);

	}

	@Override
	protected void onResume() {
		if (is_need_reload) {
			list_view = (ListView) findViewById(R.id.lv_order_erron_list);
			order_cancle = (TextView) findViewById(R.id.tv_order_erron_close);

			list_data = new ArrayList<Bean_List_Object>();

			order_cancle.setOnClickListener(this);

			// The title row, type 0, is added only when at least one list has entries; if both are
			// null or empty, the adapter gets an empty list.
			if ((outOfStockItems != null && outOfStockItems.size() > 0)
					|| (outOfStockOrders != null && outOfStockOrders.size() > 0)) {

				Bean_List_Object bean = new Bean_List_Object("以下商品库存不足", 0);
				list_data.add(bean);
			}

			// 将不正常的单品放入list
			if (outOfStockItems != null && outOfStockItems.size() > 0) {
				for (int i = 0; i < outOfStockItems.size(); i++) {
					// Items get state 1 and type 1, and orders get state 2 and type 2; rows follow
					// in the order title, items, orders.
					outOfStockItems.get(i).setState(1);
					Bean_List_Object bean = new Bean_List_Object(
							outOfStockItems.get(i), 1);
					list_data.add(bean);
				}
			}
			// 将不正常的组合购物放入list
			if (outOfStockOrders != null && outOfStockOrders.size() > 0) {
				for (int i = 0; i < outOfStockOrders.size(); i++) {
					outOfStockOrders.get(i).setState(2);
					Bean_List_Object bean = new Bean_List_Object(
							outOfStockOrders.get(i), 2);
					list_data.add(bean);
				}
			}

			adapter = new OrderErrorAdapter(this, list_data);
			list_view.setAdapter(adapter);
			CustomToast.cancelToast();
		}
		super.onResume();

	}

	@Override
	public void onClick(View view) {
		finish();
	}

	@Override
	public void finish() {
		// Overriding finish applies the exit animations to every close path that calls it,
		// including the close text.
		super.finish();
		overridePendingTransition(R.anim.bamboy_left_out,
				R.anim.bamboy_scale_out);
	}

}
