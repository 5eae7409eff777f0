/*
 * Shows the signed-in user's orders in one list filtered by five tabs: all, awaiting payment,
 * shipment, receipt and review. onCreate binds the views and reads an optional starting tab.
 * onResume fetches member info and, while needRefresh is set, the first page of orders for the
 * current status. Tab clicks go through onClick to loadOrders, which recolours the tabs, shows a
 * progress dialog and posts the request. Later pages come from LoadMoreThread, which reuses the
 * stored status and the page counter that loadOrders resets to 1.
 */
package com.zalrimex.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.adapter.OrderListAdapter;
import com.zalrimex.bean.OrderFormChildListBean;
import com.zalrimex.bean.OrderFormDetailBean;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.page.login_register.ActivityLoginAndRegister;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_ThrobTextView;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.CB_Animation;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.views.DragListView;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有订单列表
 */
public class AllOrderFormActivity extends CB_Activity implements View.OnClickListener {

	private ImageView ivOrderHeaderBack;
	private TextView tvOrderHeaderDetail;
	private TextView tvOrderCancel;
	DragListView dragListView;

	private TextView tvAll;
	private TextView tvPendingPayment;
	private TextView tvPendingShipment;
	private TextView tvPendingReceipt;
	private TextView tvPendingReview;
	CB_ThrobTextView tvAllNumber, tvPendingPaymentNumber,
			tvPendingShipmentNumber, tvPendingReceiptNumber,
			tvPendingReviewNumber;

	private View indicatorAll, indicatorPendingPayment,
			indicatorPendingShipment, indicatorPendingReceipt,
			indicatorPendingReview;

	// 返回
	private TextView tvOrderHeaderBack;

	// 空页面
	LinearLayout llBlankPage;
	private ImageView imgBlankPage;
	TextView tvBlankPage;
	private Button btnBlankPageGoShopping;

	Gson gson;
	OrderListAdapter orderAdapter;
	List<OrderFormChildListBean> childOrderList;
	ProgressDialog progressDialog;

	/**
	 * Static, so the selected tab is shared by every instance and outlives this one; onClick and
	 * the flag extra in onCreate both set it.
	 */
	public static int currentTab = 0;
	/**
	 * onResume reloads orders only while this is true; onCreate sets it back to true so that the
	 * first resume of each new instance loads.
	 */
	public static boolean needRefresh = true;

	// 未付款（1）、待发货（2）、待收货(3)、待评价（4）
	String status = "0";
	/**
	 * loadOrders resets this to 1 and LoadMoreThread increments it before each request, so the
	 * first load-more asks for page 2. The "0" default of status above means all orders.
	 */
	private int page = 1;
	List<OrderFormDetailBean> orderDetailList = new ArrayList<>();
	// 加载更多的结果回调
	ResultCallback loadMoreCallback = new OrderLoadMoreCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_allorderform);
		setPageName("43");
		// Must come first: initHeader and initListeners below dereference the views assigned here.
		findViews();
		needRefresh = true;
		// The optional flag extra picks the starting tab and the status for the first load, e.g.
		// "2" selects the shipment tab; it must be numeric, since Integer.parseInt throws
		// otherwise.
		if (getIntent().getStringExtra("flag") != null) {
			status = getIntent().getStringExtra("flag");
			currentTab = Integer.parseInt(status);
		}
		initHeader();
		initListeners();
		gson = new Gson();
		progressDialog = ProgressDialogView.createDialog(this);
		// When UserSession.isFirstLaunch is false, the user is sent to login/register. Calling
		// finish() inside onCreate skips onStart and onResume, so no order request is sent.
		if (!UserSession.isFirstLaunch) {
			ActivityJump.NormalJump(this, ActivityLoginAndRegister.class);
			finish();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	public void onResume() {
		super.onResume();
		loadMemberInfo();
		if (needRefresh) {
			loadOrders(status);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	private void initListeners() {
		tvAll.setOnClickListener(this);
		tvAllNumber.setOnClickListener(this);
		tvPendingPayment.setOnClickListener(this);
		tvPendingPaymentNumber.setOnClickListener(this);
		tvPendingShipment.setOnClickListener(this);
		tvPendingShipmentNumber.setOnClickListener(this);
		tvPendingReceipt.setOnClickListener(this);
		tvPendingReceiptNumber.setOnClickListener(this);
		tvPendingReview.setOnClickListener(this);
		tvPendingReviewNumber.setOnClickListener(this);
		tvOrderHeaderBack.setOnClickListener(this);
		ivOrderHeaderBack.setOnClickListener(this);

		// Pull-up loading is on and pull-down refresh is off; OrderFormLoadMoreListener receives
		// the drag events.
		dragListView.setPullLoadEnable(true);
		dragListView.setPullRefreshEnable(false);
		dragListView.setDragListViewListener(new OrderFormLoadMoreListener(this));

	}

	private void initHeader() {
		tvOrderHeaderDetail.setText("我的订单");
		tvOrderCancel.setVisibility(View.GONE);
	}

	private void findViews() {
		ivOrderHeaderBack = (ImageView) findViewById(R.id.iv_order_header_back);
		tvOrderHeaderDetail = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		tvOrderCancel = (TextView) findViewById(R.id.tv_order_cancle);
		tvAll = (TextView) findViewById(R.id.tv_all);
		tvPendingPayment = (TextView) findViewById(R.id.tv_dai_fu_kuan);
		tvPendingShipment = (TextView) findViewById(R.id.tv_dai_fa_huo);
		tvPendingReceipt = (TextView) findViewById(R.id.tv_dai_shou_huo);
		tvPendingReview = (TextView) findViewById(R.id.tv_dai_ping_jia);
		tvAllNumber = (CB_ThrobTextView) findViewById(R.id.tv_all_number);
		tvPendingPaymentNumber = (CB_ThrobTextView) findViewById(R.id.tv_dai_fu_kuan_number);
		tvPendingShipmentNumber = (CB_ThrobTextView) findViewById(R.id.tv_dai_fa_huo_number);
		tvPendingReceiptNumber = (CB_ThrobTextView) findViewById(R.id.tv_dai_shou_huo_number);
		tvPendingReviewNumber = (CB_ThrobTextView) findViewById(R.id.tv_dai_ping_jia_number);

		indicatorAll = findViewById(R.id.view1);
		indicatorPendingPayment = findViewById(R.id.view2);
		indicatorPendingShipment = findViewById(R.id.view3);
		indicatorPendingReceipt = findViewById(R.id.view4);
		indicatorPendingReview = findViewById(R.id.view5);

		dragListView = (DragListView) findViewById(R.id.lv_orderform);
		tvOrderHeaderBack = (TextView) findViewById(R.id.tv_order_header_back);
		// This text back button is hidden but still gets the click listener, and onClick treats it
		// like the image back button.
		tvOrderHeaderBack.setVisibility(View.GONE);

		llBlankPage = (LinearLayout) findViewById(R.id.ll_blank_page);
		imgBlankPage = (ImageView) findViewById(R.id.img_blank_page);
		tvBlankPage = (TextView) findViewById(R.id.tv_blank_page);
		btnBlankPageGoShopping = (Button) findViewById(R.id.btn_blank_page_go_shopping);
		// The empty-state panel starts hidden, with its image, message and go-shopping button
		// prepared in advance.
		llBlankPage.setVisibility(View.GONE);
		imgBlankPage.setBackgroundResource(R.drawable.blank_page_dingdan);
		tvBlankPage.setText("还没有任何订单，快去挑选商品下单吧~");
		btnBlankPageGoShopping.setVisibility(View.VISIBLE);
		btnBlankPageGoShopping.setOnClickListener(new OrderFormHomeClickListener(this));
	}

	@Override
	public void onClick(View view) {
		// Clicks act only while CB_Activity.finishing and UserSession.isFirstLaunch are both true.
		if (CB_Activity.finishing) {
			if (!UserSession.isFirstLaunch) {
				// 尚未登陆
				return;
			} else {

				// Hidden before any branch runs, including back; loadOrders then switches it to
				// INVISIBLE.
				dragListView.setVisibility(View.GONE);
				switch (view.getId()) {
				// Each tab's label and number badge share one case. currentTab becomes the tab
				// index, and that index is also the status string, e.g. the shipment tab sends
				// "2".
				case R.id.tv_all_number:
				case R.id.tv_all:// 全部
					trackEvent("1");
					currentTab = 0;
					loadOrders(currentTab + "");
					break;
				case R.id.tv_dai_fu_kuan_number:
				case R.id.tv_dai_fu_kuan:// 待付款
					trackIndex(2);
					currentTab = 1;
					loadOrders(currentTab + "");
					break;
				case R.id.tv_dai_fa_huo_number:
				case R.id.tv_dai_fa_huo:// 待发货
					trackIndex(3);
					currentTab = 2;
					loadOrders(currentTab + "");
					break;
				case R.id.tv_dai_shou_huo_number:
				case R.id.tv_dai_shou_huo:// 待收货
					trackIndex(4);
					currentTab = 3;
					loadOrders(currentTab + "");
					break;
				case R.id.tv_dai_ping_jia_number:
				case R.id.tv_dai_ping_jia:// 待评价
					trackIndex(5);
					currentTab = 4;
					loadOrders(currentTab + "");
					break;
				case R.id.iv_order_header_back:
				case R.id.tv_order_header_back:// 返回
					trackIndex(0);
					CB_Animation.startScaleAnimation(ivOrderHeaderBack);
					finish();
					break;
				}
			}
		}

	}

	public void loadOrders(String status) {
		// INVISIBLE rather than GONE keeps the list's layout space while the request is pending.
		dragListView.setVisibility(View.INVISIBLE);
		// Reset must precede highlight; the other order would turn the newly selected tab grey
		// again.
		resetTabColors();
		highlightTab(status);
		progressDialog.show();
		// Stored so LoadMoreThread pages through the same filter; page returns to 1 because a new
		// filter starts from the top.
		this.status = status;
		RequestParams params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		page = 1;
		params.put("page", page + "");
		// Status "0" sends no status parameter at all.
		if (!status.equals("0")) {
			// 非全部订单
			params.put("status", status);
		}

		HttpClient.getInstance().post("https://api.mall.example/OrderInfo/listsApi", params,
				new OrderListResponseHandler(this));

	}

	/**
	 * 1 to 4 select the matching tab; 0 or any other integer falls to default, which is the all
	 * tab. A non-numeric string makes parseInt throw.
	 */
	private void highlightTab(String status) {
		int greenColor = Color.parseColor("#2bbc6a");
		switch (Integer.parseInt(status)) {
		case 1:
			tvPendingPayment.setTextColor(greenColor);
			tvPendingPaymentNumber.setTextColor(greenColor);
			indicatorPendingPayment.setVisibility(View.VISIBLE);
			break;
		case 2:
			tvPendingShipment.setTextColor(greenColor);
			tvPendingShipmentNumber.setTextColor(greenColor);
			indicatorPendingShipment.setVisibility(View.VISIBLE);
			break;
		case 3:
			tvPendingReceipt.setTextColor(greenColor);
			tvPendingReceiptNumber.setTextColor(greenColor);
			indicatorPendingReceipt.setVisibility(View.VISIBLE);
			break;
		case 4:
			tvPendingReview.setTextColor(greenColor);
			tvPendingReviewNumber.setTextColor(greenColor);
			indicatorPendingReview.setVisibility(View.VISIBLE);
			break;
		default:
			tvAll.setTextColor(greenColor);
			tvAllNumber.setTextColor(greenColor);
			indicatorAll.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Leaves no tab selected until highlightTab runs.
	 */
	private void resetTabColors() {
		tvAll.setTextColor(Color.GRAY);
		tvPendingPayment.setTextColor(Color.GRAY);
		tvPendingShipment.setTextColor(Color.GRAY);
		tvPendingReceipt.setTextColor(Color.GRAY);
		tvPendingReview.setTextColor(Color.GRAY);
		tvAllNumber.setTextColor(Color.GRAY);
		tvPendingPaymentNumber.setTextColor(Color.GRAY);
		tvPendingShipmentNumber.setTextColor(Color.GRAY);
		tvPendingReceiptNumber.setTextColor(Color.GRAY);
		tvPendingReviewNumber.setTextColor(Color.GRAY);
		indicatorAll.setVisibility(View.INVISIBLE);
		indicatorPendingPayment.setVisibility(View.INVISIBLE);
		indicatorPendingShipment.setVisibility(View.INVISIBLE);
		indicatorPendingReceipt.setVisibility(View.INVISIBLE);
		indicatorPendingReview.setVisibility(View.INVISIBLE);
	}

	// 加载会员信息
	public void loadMemberInfo() {
		// Posts only the session id and is called on every resume, whether or not needRefresh is
		// set; OrderCountCallback handles the reply.
		RequestParams params = new RequestParams();
		params.put("session_id", UserSession.sessionId);

		HttpClient.getInstance().post("https://api.mall.example/Member/index", params,
				new OrderCountCallback(this));
	}

	// 加载更多子线程
	class LoadMoreThread extends Thread {
		ResultCallback callback;

		public LoadMoreThread(ResultCallback callback) {
			this.callback = callback;
		}

		@Override
		public void run() {
			// Runs off the UI thread and advances the shared counter first: after loadOrders the
			// first run requests page 2, the next page 3.
			page++;
			RequestParams params = new RequestParams();
			params.put("session_id", UserSession.sessionId);
			params.put("page", page + "");
			params.put("status", status);
			HttpClient.getInstance().post("https://api.mall.example/OrderInfo/listsApi", params,
					new OrderLoadMoreResponseHandler(this));
		}
	}

	/**
	 * Load-more result contract: a status and the raw data string.
	 */
	interface ResultCallback {
		void onResult(String status, String data);
	}

}
