/*
 * Shows the items of one order, so the user can choose which product to review. Each time the page
 * comes to the front, onResume posts the order id and session id to the order info endpoint.
 * EvaluteOrderListCallback handles the response, and EvaluteOrderItemClickListener handles taps on
 * list rows. Only the back button is handled here.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.adapter.OrderEvaluateAdapter;
import com.zalrimex.bean.OrderDetailInfoListBean;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.List;

/**
 * 评价 列表
 */
public class EvaluteOrderListActivity extends CB_Activity implements OnClickListener {
	/**
	 * 接收上一页传递过来的order_id
	 */
	private String orderId;
	/**
	 * Created once in onCreate and reused for every load, with the same two keys put again each
	 * time.
	 */
	private RequestParams requestParams;
	ListView orderListView;
	private ImageView backView;
	private TextView headerBack;
	private TextView headerTitle;
	private TextView cancelText;
	com.google.gson.Gson gson;
	OrderEvaluateAdapter adapter;
	List<OrderDetailInfoListBean> orderDetailList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_evalute_orderlist);
		setPageName("49");
		findViews();
		bindListeners();
		requestParams = new RequestParams();
		gson = new com.google.gson.Gson();
		// onCreate runs before onResume, so orderId is set before the first load.
		orderId = getIntent().getStringExtra("order_id");
	}

	
	
	@Override
	public void onResume() {
		super.onResume();
		// Loading in onResume refreshes the list on first show and again each time the user comes
		// back, for example after leaving a review.
		loadOrderInfo();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 订单详情
	 */
	private void loadOrderInfo(){
		//将订单id填入里边
		requestParams.put("order_id", "" + orderId);
		requestParams.put("session_id", UserSession.sessionId);
		HttpClient.getInstance().post("https://api.shop.example/OrderInfo/infoApi", requestParams, new EvaluteOrderListCallback(this));
	}
	
	private void bindListeners(){
		backView.setOnClickListener(this);
		// Row taps go to a separate listener that holds this activity; the activity itself only
		// handles the back button.
		orderListView.setOnItemClickListener(new EvaluteOrderItemClickListener(this));

	}
	
	private void findViews(){
		orderListView = (ListView) findViewById(R.id.lv_evalute_list);
		headerTitle = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		cancelText = (TextView) findViewById(R.id.tv_order_cancle);
		headerBack = (TextView) findViewById(R.id.tv_order_header_back);
		backView = (ImageView) findViewById(R.id.iv_order_header_back);
		// The text back label and the right header action are hidden, leaving the image back
		// button and the title.
		headerBack.setVisibility(View.GONE);
		headerTitle.setText("商品评价");
		cancelText.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {

		// Clicks are ignored while the shared CB_Activity.finishing flag is false.
		if(CB_Activity.finishing){
			switch (v.getId()) {
			case R.id.iv_order_header_back:
				// Records the back tap as event "0" before closing the page.
				trackEvent("0") ;
				finish();
				break;

			default:
				break;
			}

		}

	}
	
}
