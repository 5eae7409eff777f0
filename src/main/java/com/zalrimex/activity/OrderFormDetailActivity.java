/*
 * Displays a single order and links it to payment and logistics. onCreate finds the views, binds
 * clicks, puts the order id from the intent into the shared params and posts them to the
 * order-info endpoint, and OrderDetailCallback handles the reply. loadLogistics reuses the same
 * params object for the logistics endpoint, and LogisticCallback handles that reply. In onClick,
 * back closes the page, the order row opens LogisticDetailActivity when its arrow is visible, the
 * commit button sends the id and total to PayActivity, and other ids go to onViewClick. initViews
 * must run before bindListeners and before params is used, because it creates params and looks up
 * every view.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrimex.adapter.OrderDetailAdapter;
import com.zalrimex.bean.ProductListBean;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.ViewClickListener;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_MA_Button;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

import java.util.List;

/**
 * Shows one order's details. The order is fetched by the "order_id" extra, and the
 * ViewClickListener callbacks are left empty.
 */
public class OrderFormDetailActivity extends OrderFormDetailBaseAcitity implements
		View.OnClickListener, ViewClickListener {
	/**
	 * Created once in initViews and sent by both refreshOrder and loadLogistics, so the last value
	 * written to order_id decides what the next request carries.
	 */
	private RequestParams params;
	com.google.gson.Gson gson;
	ListView goodsList;
	OrderDetailAdapter adapter;
	private TextView headerBack;
	private TextView cancelText;
	RelativeLayout orderLayout;
	RelativeLayout bottomLayout;
	private RelativeLayout peisongInfoLayout;
	TextView recipients;
	TextView phone;
	TextView provinceName;
	TextView cityName;
	TextView countyName;
	TextView detailAddress;
	TextView orderIdText;
	TextView orderState;
	TextView totalPriceView;
	TextView deliveryDate;
	TextView promotion;
	TextView balance;
	TextView points;
	TextView coupon;
	TextView giftCard;
	TextView logisticsContent;
	TextView logisticsDate;
	private TextView headerTitle;
	/**
	 * Nothing in this class assigns this; it must hold numeric text before the commit button is
	 * tapped, since Float.parseFloat throws on null or non-numeric input.
	 */
	String totalPrice;
	TextView grandTotal;
	Button commitButton;
	String orderId;
	private ImageView backImage;
	RelativeLayout logisticsLayout;
	ImageView goImage;
	TextView payMoney;
	TextView invoice;
	ScrollView detailScroll;
	TextView freight;
	TextView freightDiscount;
	List<ProductListBean> productList;
	String invoiceType, orderStatus;
	boolean isVirtual, shouldScrollTop;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Window features must be requested before setContentView, or Android throws when the
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_orderform_detail);
		setPageId("44");
		initViews();
		bindListeners();
		// A missing extra gives null, and the + "" on the next line then sends the text null as
		// order_id.
		orderId = getIntent().getStringExtra("order_id");
		params.put("order_id", orderId + "");
		params.put("session_id", UserSession.sessionId);
		// Called only after both keys are in params, because refreshOrder posts params exactly as
		// they stand.
		refreshOrder();
	}

	@Override
	public void refreshOrder() {
		HttpClient.getInstance().post("https://api.mall.example/OrderInfo/infoApi", params,
				new OrderDetailCallback(this));
	}

	private void bindListeners() {
		backImage.setOnClickListener(this);
		headerBack.setOnClickListener(this);
		cancelText.setOnClickListener(this);
		peisongInfoLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		seeInvoiceButton.setOnClickListener(this);
		sendMailButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		
	};

	@Override
	public void onPause() {
		super.onPause();
		
	}

	private void initViews() {
		params = new RequestParams();
		gson = new com.google.gson.Gson();
		goodsList = (ListView) findViewById(R.id.lv_noscroll);
		// The back text view is also kept in backView and is then hidden, so of the two back
		// controls only backImage can be tapped.
		headerBack = backView = (TextView) findViewById(R.id.tv_order_header_back);
		headerBack.setVisibility(View.GONE);
		goImage = (ImageView) findViewById(R.id.iv_go);
		orderLayout = (RelativeLayout) findViewById(R.id.rl_order);
		backImage = (ImageView) findViewById(R.id.iv_order_header_back);
		grandTotal = (TextView) findViewById(R.id.tv_zong_jia);
		orderIdText = (TextView) findViewById(R.id.tv_activity_activity_orderform_detail_orderid);
		orderState = (TextView) findViewById(R.id.tv_activity_activity_orderform_detail_orderstate);
		totalPriceView = (TextView) findViewById(R.id.tv_activity_orderform_detail_total_price);
		cancelText = (TextView) findViewById(R.id.tv_order_cancle);
		headerTitle = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		headerTitle.setText("订单详情");
		cancelText.setVisibility(View.GONE);
		peisongInfoLayout = (RelativeLayout) findViewById(R.id.ll_peisong_xinxi);
		recipients = (TextView) findViewById(R.id.tv_recipients);
		phone = (TextView) findViewById(R.id.tv_tellphone);
		provinceName = (TextView) findViewById(R.id.tv_provinceName);
		cityName = (TextView) findViewById(R.id.tv_cityName);
		countyName = (TextView) findViewById(R.id.tv_countyName);
		detailAddress = (TextView) findViewById(R.id.tv_detail_address);
		deliveryDate = (TextView) findViewById(R.id.tv_pei_song_shi_jian_ri_qi);
		promotion = (TextView) findViewById(R.id.tv_cuxiao);
		balance = (TextView) findViewById(R.id.tv_yue);
		points = (TextView) findViewById(R.id.tv_jifen);
		coupon = (TextView) findViewById(R.id.tv_daijinquan);
		giftCard = (TextView) findViewById(R.id.tv_lipinka);
		logisticsLayout = (RelativeLayout) findViewById(R.id.rl_wuliu);
		logisticsContent = (TextView) findViewById(R.id.tv_wuliu_content);
		logisticsDate = (TextView) findViewById(R.id.tv_wuliu_date);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_orderform_buttom);
		commitButton = (Button) findViewById(R.id.bt_commit_form);
		payMoney = (TextView) findViewById(R.id.tv_payMoney);
		// tv_invoice is held both as invoice and as noInvoiceView; the invoice and mail views
		// below fill fields not declared in this class, and the two buttons get listeners in
		// bindListeners.
		invoice = noInvoiceView = (TextView) findViewById(R.id.tv_invoice);
		invoiceLayout = (RelativeLayout) findViewById(R.id.rl_invoice);
		invoiceTypeView = (TextView) findViewById(R.id.tv_invoice_type);
		invoiceTitleView = (TextView) findViewById(R.id.tv_invoice_title);
		invoiceContentView = (TextView) findViewById(R.id.tv_invoice_content);
		mailLayout = (RelativeLayout) findViewById(R.id.rl_invoice_mail);
		seeInvoiceButton = (CB_MA_Button) findViewById(R.id.btn_see_invoice);
		sendMailButton = (CB_MA_Button) findViewById(R.id.btn_invocie_send_mail);
		detailScroll = (ScrollView) findViewById(R.id.sv_order_detail);
		freight = (TextView) findViewById(R.id.tv_freight);
		freightDiscount = (TextView) findViewById(R.id.tv_freight_discount);
	}

	@Override
	public void onClick(View v) {
		// While the shared CB_Activity.finishing flag is false, every click on this page is
		// ignored.
		if (CB_Activity.finishing) {
			switch (v.getId()) {
			case R.id.iv_order_header_back:
				trackClick("0");
				this.finish();
				break;
			case R.id.rl_order:
				// The arrow's visibility decides whether logistics details can open; when it is
				// GONE the tap does nothing and is not tracked.
				if (goImage.getVisibility() != View.GONE) {
					trackClick("1");
					Intent i = new Intent(this, LogisticDetailActivity.class);
					i.putExtra("orderid", orderId);
					startActivity(i);
				}
				break;
			//提交订单
			case R.id.bt_commit_form:
				trackClick("2");
				Intent intent=new Intent(this,PayActivity.class);
				Bundle bundle=new Bundle();
				bundle.putString("orderIds", orderId);
				// PayActivity reads this key first as a String and then falls back to the float,
				// so the float written here is the amount it shows and sends.
				bundle.putFloat("total_pay_price",Float.parseFloat(totalPrice));
				intent.putExtra("bundle", bundle);
				startActivity(intent);
				break;
			default:
				// Ids not listed above, such as the two invoice buttons bound in bindListeners,
				// are passed on to onViewClick.
				onViewClick(v.getId());
			}
		}

	}

	@Override
	public void onClick(View v, View int_flag, int row, int flag,
			String productId) {}

	@Override
	public void onClick(View v, View int_flag, int row, int flag,
			String productId, TextView tv) {}

	@Override
	public void onClick(View v, View int_flag, int row, int flag,
			String productId, String number, String price,
			String reducePrice) {}

	/**
	 * 加载物流信息
	 * 
	 * @param orderid
	 */
	public void loadLogistics(String orderid) {
		// Overwrites order_id in the shared params, so a later refreshOrder would fetch the order
		// with this id.
		params.put("order_id", orderid);
		params.put("session_id", UserSession.sessionId);
		HttpClient.getInstance().post("https://api.mall.example/OrderInfo/getLogiticsApi", params,
				new LogisticCallback(this));
	}
}
