/*
 * Shows shipment tracking for the order id given in the intent extra "orderid". The id and the
 * session id are posted to the logistics endpoint, and the LogisticDetailCallback gets this
 * activity. showLogistic parses the JSON reply, reverses the tracking entries, appends a footer
 * row, and gives the list to LogisticDetailAdapter. If the id is missing, a toast is shown and no
 * request is sent.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.LogisticDetailAdapter;
import com.zalrimex.bean.LogisticBean;
import com.zalrimex.bean.LogisticDetailBean;
import com.zalrimex.bean.OrderProductBean;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 物流详情
 */
public class LogisticDetailActivity extends CB_Activity {

	private ListView lv_wu_liu;

	private LogisticDetailAdapter wuliuAdapter;
	private TextView tv_title, tv_cancle, tv_back;
	private ImageView iv_back;
	private TextView tv_wuliu_state;
	private TextView tv_order_id;
	private Gson gson;
	private String orderId;

	private List<LogisticDetailBean> list;
	/**
	 * Filled only when an order id is present, and then used for the single post.
	 */
	RequestParams params = new RequestParams();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_logistic_detail);
		setPageId("45");
		findViews();
		initListeners();

		orderId =getIntent().getStringExtra("orderid");
		// With no order id the header id stays empty and no request is made.
		if(orderId == null){
			CustomToast.showToast(LogisticDetailActivity.this, "网络连接失败，请稍后重试.");
		}else{
			tv_order_id.setText(orderId);
			params.put("order_id", orderId);
			params.put("session_id", UserSession.sessionId);
			HttpClient.getInstance().post(
					"https://api.shop.example/OrderInfo/getLogiticsApi", params, new LogisticDetailCallback(
							this));

		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	
	private void initListeners() {
		tv_title.setText("物流详情");
		tv_back.setVisibility(View.GONE);
		tv_cancle.setVisibility(View.GONE);
		// The header text is also set here, so findViews must run first.
		iv_back.setOnClickListener(new LogisticRefreshClickListener(this));
	}

	private void findViews() {
		tv_title = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		tv_cancle = (TextView) findViewById(R.id.tv_order_cancle);
		tv_back = (TextView) findViewById(R.id.tv_order_header_back);
		iv_back = (ImageView) findViewById(R.id.iv_order_header_back);
		lv_wu_liu = (ListView) findViewById(R.id.lv_wu_liu);
		tv_wuliu_state = (TextView) findViewById(R.id.tv_wuliu_state);
		tv_order_id = (TextView) findViewById(R.id.tv_order_id);
	}

	/**
	 * 得到物流详情并显示至界面
	 * 
	 * @param data
	 */
	final void showLogistic(String data) {
		System.out.println("物流信息：" + data);
		gson = new Gson();
		LogisticBean logistic = gson.fromJson(data, LogisticBean.class);
		// Only a flag of "1" fills the list; any other value shows a failure toast.
		if (logistic.getFlag().equals("1")) {
			String wayBillNo = logistic.getWayBillNo();
			String number = logistic.getDeliveryCompany();
			String show_prod_status = logistic.getShow_prod_status();
			list = logistic.getList();
			if (list == null) {
				list = new ArrayList<LogisticDetailBean>();
			}
			List<OrderProductBean> orderProduct = logistic.getOrderProduct();
			// The reply's entries are reversed so the entry that came last is shown first. The
			// status text comes from index 0 after the reversal, so [a,b,c] shows c's content.
			Collections.reverse(list);
			if (!list.isEmpty()) {
				tv_wuliu_state.setText(list.get(0).getDeliveryContent());
			}

			// This footer row is always appended, even to an empty list. It carries the delivery
			// company in the content field and the waybill number in the date field, and the
			// status "ShowLastItem" marks it for the adapter.
			LogisticDetailBean number_item = new LogisticDetailBean();
			number_item.setDeliveryContent(number);
			number_item.setDeliveryDate(wayBillNo);
			number_item.setStatus("ShowLastItem");
			list.add(number_item);

			wuliuAdapter = new LogisticDetailAdapter(list, LogisticDetailActivity.this,
					orderProduct, show_prod_status);
			lv_wu_liu.setDividerHeight(0);
			lv_wu_liu.setAdapter(wuliuAdapter);

		} else {
			CustomToast.showStatusToast(LogisticDetailActivity.this, "物流信息请求失败", false);
		}
	}

	@Override
	public void finish() {
		// Asks the runtime for a garbage collection before the activity finishes.
		System.gc();
		super.finish();
	}
}
