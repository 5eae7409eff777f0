/*
 * Lists goods passed in through the launching Intent, under a fixed header and a count line.
 * onCreate finds the views, sets the header and binds the back button. It then picks the list and
 * adapter from the extras' "flag" value and shows the number of items.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.adapter.OrderGoodsAdapter;
import com.zalrimex.adapter.ProductListAdapter;
import com.zalrimex.ui.CB_Activity;

import java.util.List;

public class GoodsListActivity extends CB_Activity{
	
	private ListView listView;
	private TextView titleView;
	private TextView countView;
	private TextView backTitleView;
	private ImageView backButton;
	/**
	 * Only one of the two adapters is created, depending on the flag.
	 */
	private ProductListAdapter productAdapter;
	private OrderGoodsAdapter detailAdapter;
	private int goodsCount;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_goods_list);
		findViews();
		initHeader();
		bindListeners();
		// The Intent must carry extras with a "flag" string; without them the flag check throws a
		// NullPointerException.
		Bundle extras = this.getIntent().getExtras();
		// flag "1" shows "productList" with ProductListAdapter. Any other flag shows "detailList" with
		// OrderGoodsAdapter.
		if (extras.getString("flag").equals("1")) {
			List list = (List) extras.get("productList");
			// A missing list counts as 0 goods, but it is still handed to the adapter as null.
			if (list!=null) {
				goodsCount = list.size();
			}else {
				goodsCount = 0;
			}
			countView.setText("共有"+goodsCount+"件商品");
			productAdapter = new ProductListAdapter(this,list);
			listView.setAdapter(productAdapter);
		} else {
			List list = (List) extras.get("detailList");
			if (list!=null) {
				goodsCount = list.size();
			}else {
				goodsCount = 0;
			}
			countView.setText("共有"+goodsCount+"件商品");
			detailAdapter = new OrderGoodsAdapter(this,list);
			listView.setAdapter(detailAdapter);
		}
		
		
	}
	
	private void bindListeners() {
		// The back button's behaviour is in GoodsListBackClickListener, which is given this
		// activity.
		backButton.setOnClickListener(new GoodsListBackClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	private void initHeader() {
		titleView.setText("商品清单");
		// The header's left-hand text is hidden, leaving only the round back button.
		backTitleView.setVisibility(View.GONE);
	}
	
	
	private void findViews() {
		listView = (ListView) findViewById(R.id.lv_goods_list);
		
		//顶部中间文本
		titleView = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		//文本"共有n件商品"
		countView = (TextView) findViewById(R.id.tv_order_cancle);
		//顶部左侧文本
		backTitleView = (TextView) findViewById(R.id.tv_order_header_back);
		//顶部左侧圆形按钮
		backButton = (ImageView) findViewById(R.id.iv_order_header_back);
	}
}
