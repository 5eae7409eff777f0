/*
 * Shows the wish-list screen: a header with a back arrow, a radio group that swaps one of two
 * fragments into the fl_collect container, and a list view whose click, long-click and blank-page
 * shop button are handled by listener classes that receive this activity. onCreate must run
 * initViews first, because initViews creates the shared requestParams object and finds the list
 * view that the listeners attach to. Each onResume posts the favorite-product request again with
 * that same params object and hands the reply to CollectCallback.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrimex.adapter.CollectAdapter;
import com.zalrimex.bean.CollectDetailBean;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.FragmentCollect;
import com.zalrimex.fragment.FragmentOftenBuy;
import com.zalrimex.ui.CB_FragmentActivity;
import com.zalrimex.util.CB_Animation;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.List;

//用户中心-我的心愿单界面
public class CollectActivity extends CB_FragmentActivity implements OnClickListener {
	
	private TextView titleText, backText;
	TextView editText;
	TextView collectText, oftenBuyText;
	private ImageView backImage;
	ListView collectListView;
	CollectAdapter adapter;
	List<CollectDetailBean> list;
	int itemCount;
	LinearLayout blankPage;
	private ImageView blankPageImg;
	private TextView blankPageText;
	private Button btnGoShopping;
	com.google.gson.Gson gson;
	/**
	 * Created once in initViews and reused by every loadCollect call, so it is null until
	 * initViews has run.
	 */
	RequestParams requestParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消显示系统的标题栏（应用程序名）
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_collect);
		setPageCode("50");
		initViews();
		// These listeners need collectListView from initViews, so moving them above initViews
		// would throw a NullPointerException.
		collectListView.setOnItemLongClickListener(new CollectLongClickListener(CollectActivity.this));
		collectListView.setOnItemClickListener(new CollectItemClickListener(CollectActivity.this));
		collectText = (TextView) findViewById(R.id.rb_collect);
		oftenBuyText = (TextView) findViewById(R.id.rb_offen_buy);
		((RadioGroup) findViewById(R.id.rg_collect)).setOnCheckedChangeListener(new CollectCheckedListener(this));
		// The collect fragment is the default tab. showCollect and showOftenBuy are
		// package-private, and each replaces whatever fragment currently fills fl_collect.
		showCollect();
	}

	void showCollect() {
		// replace discards the fragment already in fl_collect, so every tab switch builds a new
		// fragment instead of reusing the old one. commit only schedules the change, and it runs
		// later on the main thread.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_collect, new FragmentCollect()).commit();
	}

	void showOftenBuy() {
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_collect, new FragmentOftenBuy()).commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here rather than in onCreate refreshes the favorites every time the screen
		// returns to the foreground, not only when it is first created.
		loadCollect();
	}

	@Override
	public void onPause() {
		super.onPause();
	}


	private void loadCollect() {
		requestParams.put("session_id", UserSession.sessionId);
		// Only page 1 with page_size 100 is ever requested in this class, so at most 100 favorites
		// can come back.
		requestParams.put("page", "1");
		requestParams.put("page_size", "100");
		HttpClient.getInstance().request("http://api.mall.example/Favorite/GetProductList", requestParams, new CollectCallback(CollectActivity.this));
	}
	private void initViews() {
		requestParams = new RequestParams();
		titleText = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		editText = (TextView) findViewById(R.id.tv_order_cancle);
		backText = (TextView) findViewById(R.id.tv_order_header_back);
		backImage = (ImageView) findViewById(R.id.iv_order_header_back);
		collectListView = (ListView) findViewById(R.id.lv_collect);
		backText.setVisibility(View.GONE);
		titleText.setText("我的心愿单");
		backImage.setOnClickListener(this);
		blankPage = (LinearLayout) findViewById(R.id.ll_blank_page);
		blankPageImg = (ImageView) findViewById(R.id.img_blank_page);
		blankPageText = (TextView) findViewById(R.id.tv_blank_page);
		btnGoShopping = (Button) findViewById(R.id.btn_blank_page_go_shopping);
		// The blank page starts hidden, and its image, text and shop button are prepared ahead of
		// time.
		blankPage.setVisibility(View.GONE);
		blankPageImg.setBackgroundResource(R.drawable.blank_page_shoucang);
		blankPageText.setText("还没有收藏任何商品，快去看看吧~");
		btnGoShopping.setVisibility(View.VISIBLE);
		btnGoShopping.setOnClickListener(new ShopButtonClickListener(CollectActivity.this));
	}
	
	@Override
	public void onClick(View v) {
		// Clicks are ignored unless the inherited created flag is true.
		if (created) {
			switch (v.getId()) {
			case R.id.iv_order_header_back:
				trackClick("0");
				CB_Animation.startScaleAnimation(backImage);
				finish();
				break;

			default:
				break;
			}
		}
	}
}
