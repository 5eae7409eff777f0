/*
 * Shows the account balance with the same structure as the points page: a header view holding the
 * total, an expandable list and a hidden blank-page view. onCreate inflates the header, looks up
 * views and sets the title bar. Each onStart requests the balance list and the balance total, with
 * ResidueMoneyDetailCallback and ResidueMoneyBalanceCallback handling the replies.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.adapter.IntegralDetailAdapter;
import com.zalrimex.bean.MyBalanceBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的 --- 余额
 */
public class MyResidueMoney extends CB_Activity {

	private ArrayList<String> lists;

	private TextView tv_order_header_title;
	private TextView tv_order_cancle;
	private TextView tv_order_header_back_text;
	ImageView backView;
	LinearLayout dataView;
	private ImageView img_blank_page;
	TextView emptyText;
	/**
	 * Found in headerView, not in the activity layout.
	 */
	TextView balanceText;
	View headerView;

	/**
	 * Together with childLists and mGson this is package-private and is not filled anywhere in
	 * this class.
	 */
	IntegralDetailAdapter adapter;

	com.google.gson.Gson mGson = new com.google.gson.Gson();

	// 二层列表数据
	List<List<MyBalanceBean>> childLists = new ArrayList<List<MyBalanceBean>>();
	ExpandableListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题栏
		setContentView(R.layout.activity_my_balance);
		
		setPageCode("53");
		
		// The balance header is inflated before findViews, because balanceText is looked up
		// inside it.
		headerView = LayoutInflater.from(this).inflate(R.layout.header_my_balance, null);
		findViews();
		setupHeader();
		lists = new ArrayList<String>();

		for (int i = 0; i < 25; i++) {
			lists.add("1");
		}
		
	}

	@Override
	protected void onStart() {
		super.onStart();

		// This is sent on every onStart, so returning to the page refreshes both the list and the
		// total. The same RequestParams object is also passed on to ResidueMoneyDetailCallback.
		RequestParams requestParams = new RequestParams();
		requestParams.putString("session_id", UserSession.sessionId);
		requestParams.putString("page_size", "100");

		// 获取余额列表
		HttpClient.getInstance().request(ApiUrls.balanceListUrl, requestParams,
				getApplicationContext(), new ResidueMoneyDetailCallback(this, requestParams));

		// 获取余额合计
		HttpClient.getInstance().request(ApiUrls.balanceTotalUrl, requestParams,
				getApplicationContext(), new ResidueMoneyBalanceCallback(this));

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void setupHeader() {
		tv_order_header_back_text.setVisibility(View.GONE);
		tv_order_header_title.setText("我的余额");
		tv_order_cancle.setVisibility(View.GONE);
		// The back arrow is handled by ResidueMoneyBackListener, which receives this activity.
		backView.setOnClickListener(new ResidueMoneyBackListener(this));

	}

	private void findViews() {

		tv_order_header_title = (TextView) this.findViewById(R.id.tv_order_header_xiangqing);
		tv_order_cancle = (TextView) this.findViewById(R.id.tv_order_cancle);
		tv_order_header_back_text = (TextView) this.findViewById(R.id.tv_order_header_back);
		backView = (ImageView) findViewById(R.id.iv_order_header_back);
		// Uses the same list id, lv_ji_fen, as the points page, so both layouts must define it.
		listView = (ExpandableListView) this.findViewById(R.id.lv_ji_fen);
		balanceText = (TextView) headerView.findViewById(R.id.tv_can_use_number);
		dataView = (LinearLayout) findViewById(R.id.ll_blank_page);
		img_blank_page = (ImageView) findViewById(R.id.img_blank_page);
		emptyText = (TextView) findViewById(R.id.tv_blank_page);
		// The blank page starts hidden, with the balance image and text ready for an empty result;
		// unlike the points page, no top padding is added.
		dataView.setVisibility(View.GONE);
		img_blank_page.setBackgroundResource(R.drawable.blank_page_yue);
		emptyText.setText("还没有余额~");
	}

}
