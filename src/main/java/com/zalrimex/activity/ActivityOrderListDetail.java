/*
 * Order detail screen that takes an "orderid" extra and, if present, posts order_id and the
 * current session id to the order info API, with OrderDetailCallback2 handling the reply for this
 * activity. The header hides its back text and shows "再次购买", and a cart icon carries a badge
 * driven by UserSession.cartCount. Each resume and pause starts a new DelayedPostThread or
 * DelayedPostThread2, and finishing also calls ShoppingIconUtil.clear_LieBiao.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.adapter.OrderDetailAdapter2;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.util.ShoppingIconUtil;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

public class ActivityOrderListDetail extends CB_Activity{
    
	OrderDetailAdapter2 adapter;//订单列表的适配器
	private com.google.gson.Gson gson;
	private RequestParams requestParams;//进行网络请求时的请求参数
	ListView orderListView;//订单列表
	RelativeLayout cartLayout;//购物车布局
	ImageView cartIcon;//购物车图标
	public CB_ThrobTextView cartBadge;//购物车上的数量角标
	AnimationSet cartAnimation;//购物车动画
	Handler handler = new Handler();
	private ImageView backButton;//返回按钮
	private TextView detailButton;//再次购买按钮
	private TextView backText;//返回文字按钮
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_orderlist_detail);
		setPageId("46");
		
		cartLayout = (RelativeLayout) findViewById(R.id.rl_od_shoppingCart);
		cartIcon = (ImageView) findViewById(R.id.iv_rl_od_shoppingCart);
		cartBadge = (CB_ThrobTextView) findViewById(R.id.tv_rl_od_number);
		orderListView = (ListView) findViewById(R.id.lv_orderlist);
		backButton = (ImageView) findViewById(R.id.iv_order_header_back);
		detailButton = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		backText = (TextView) findViewById(R.id.tv_order_header_back);
		
		//隐藏掉"返回"文字，显示"再次购买"
		backText.setVisibility(View.GONE);
		detailButton.setText("再次购买");
		
		//设置监听
		backButton.setOnClickListener(new OrderBackClickListener(this));
		cartLayout.setOnClickListener(new OrderDetailCartListener(this));
		
		Intent intent = getIntent();
		String orderid = intent.getStringExtra("orderid");
		
		// Without an orderid no request is sent, and gson and requestParams stay null.
		if(orderid!=null){
			requestParams = new RequestParams();
			gson = new com.google.gson.Gson();
			
			requestParams.put("order_id", orderid);
			requestParams.put("session_id", UserSession.sessionId);
			HttpClient.getInstance().sendRequest("http://api.freshmall.example/OrderInfo/infoApi", requestParams, new OrderDetailCallback2(this));
		}
		
	}
	
	/**
	 * Caps the badge text at two digits: a count of 120 shows "99+", 5 shows "5", and 0 or any
	 * negative count leaves the badge invisible. If setting the text throws, the badge falls back
	 * to "0" and is hidden.
	 */
	public void refreshCartBadge(){
		
		try {
			
			cartBadge.setText(UserSession.cartCount > 99 ? "99+" : UserSession.cartCount + "");
			if (UserSession.cartCount > 0) {
				cartBadge.setVisibility(View.VISIBLE);
			} else {
				cartBadge.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			cartBadge.setText("0");
			cartBadge.setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * Needs adapter to be assigned first; on a null adapter this throws NullPointerException.
	 */
	public void refreshList(){
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onResume() {
		// A new thread is started on every resume, before the superclass handles it.
		new DelayedPostThread(this).start();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		new DelayedPostThread2(this).start();
		super.onPause();
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish(), each time the activity is finished.
		ShoppingIconUtil.clear_LieBiao();
	}
	
}
