/*
 * Shows the user's points: a header view with the points total above an expandable list of point
 * records, plus a blank-page view for the empty case. onCreate inflates the header, looks up
 * views, sets the title bar and attaches the header to the list. onStart then requests the record
 * list and the total, passing this activity to IntegralDetailCallback and IntegralBalanceCallback
 * to handle the replies. Fields that are not private, such as the views, adapter, childLists and
 * mGson, can be reached by those classes in the same package.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.adapter.IntegralDetailAdapter2;
import com.zalrimex.bean.IntegralDetailBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.http.HttpParams;

/***
 * 我的 --- 积分
 *
 */
@SuppressLint("InflateParams")
public class MyIntegralActivity extends CB_Activity {

	private ArrayList<String> lists;

	private TextView tv_order_header_title;
	private TextView tv_order_cancle;
	private TextView tv_order_header_back_text;

	/**
	 * Sent as page_size in both requests made in onStart and in buildParams.
	 */
	private final String pageSize = "100";

	ImageView backView;

	/**
	 * Blank-page layout, hidden in findViews until something makes it visible.
	 */
	LinearLayout dataView;
	private ImageView img_blank_page;
	TextView emptyText;

	TextView pointsView;
	ExpandableListView listView;

	private View headerView_my_integral;

	IntegralDetailAdapter2 adapter;
	private RelativeLayout rl_ji_fen_shuo_ming;
	
	// 二层列表数据
	List<List<IntegralDetailBean>> childLists = new ArrayList<List<IntegralDetailBean>>();

	com.google.gson.Gson mGson = new com.google.gson.Gson();

	/**
	 * Builds the same session and page-size pair as onStart, but in the kjframe HttpParams form
	 * instead of RequestParams.
	 */
	final HttpParams buildParams() {
		HttpParams params = new HttpParams();
		params.put("session_id", UserSession.sessionId);
		params.put("page_size", pageSize);
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_integral);
		
		setPageCode("51");
		
		// The header is inflated with a null parent, and before findViews, because pointsView is
		// looked up inside it.
		headerView_my_integral = LayoutInflater.from(this).inflate(R.layout.header_my_integral, null);
		rl_ji_fen_shuo_ming = (RelativeLayout) headerView_my_integral.findViewById(R.id.rl_ji_fen_shuo_ming);
		rl_ji_fen_shuo_ming.setVisibility(View.VISIBLE);
		findViews();
		setupHeader();
		lists = new ArrayList<String>();

		for (int i = 0; i < 25; i++) {
			lists.add("1");
		}
		// The header is added before any adapter is set, which addHeaderView requires on older
		// Android releases; list dividers are turned off.
		listView.addHeaderView(headerView_my_integral);
		listView.setDividerHeight(0);

	}

	@Override
	protected void onStart() {
		super.onStart();

		// Runs on every onStart, so the list and the total reload each time the page comes back
		// into view; one RequestParams object serves both calls.
		RequestParams requestParams = new RequestParams();
		requestParams.putString("session_id",UserSession.sessionId);
		requestParams.putString("page_size",pageSize);
		
		// 加载我的积分列表
		HttpClient.getInstance().request(ApiUrls.integralListUrl, requestParams,
				getApplicationContext(), new IntegralDetailCallback(this));
		
		// 我的积分合计
		HttpClient.getInstance().request(ApiUrls.integralTotalUrl, requestParams,
				getApplicationContext(), new IntegralBalanceCallback(this));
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
		tv_order_header_title.setText("我的积分");
		tv_order_cancle.setVisibility(View.GONE);
		backView.setOnClickListener(new IntegralBackListener(this));

	}

	private void findViews() {

		tv_order_header_title = (TextView) this
				.findViewById(R.id.tv_order_header_xiangqing);
		tv_order_cancle = (TextView) this.findViewById(R.id.tv_order_cancle);
		tv_order_header_back_text = (TextView) this
				.findViewById(R.id.tv_order_header_back);
		backView = (ImageView) findViewById(R.id.iv_order_header_back);
		listView = (ExpandableListView) this.findViewById(R.id.lv_ji_fen);
		pointsView = (TextView) headerView_my_integral
				.findViewById(R.id.tv_can_use_number);
		dataView = (LinearLayout) findViewById(R.id.ll_blank_page);
		img_blank_page = (ImageView) findViewById(R.id.img_blank_page);
		emptyText = (TextView) findViewById(R.id.tv_blank_page);
		dataView.setVisibility(View.GONE);
		// The 100-pixel top padding pushes the blank-page image down from the header.
		dataView.setPadding(0, 100, 0, 0);
		img_blank_page.setBackgroundResource(R.drawable.blank_page_jifen);
		// Text for the empty state; it is only visible once something shows dataView.
		emptyText.setText("还没有积分~\n购物、评论、晒单可获得积分");
	}

}
