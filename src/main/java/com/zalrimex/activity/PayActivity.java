/*
 * Lets the user pay for submitted orders through a WeChat or Alipay channel. onCreate reads the
 * order ids and the amount from the "bundle" extra. Tapping a channel posts the order ids and
 * channel to PAY_NO_URL to get a pay number, and PayInfoCallback or AlipayPayNoCallback handles
 * the reply. requestWeixinPay and requestAlipay post the member id, pay number, channel and amount
 * to PAY_URL. Each channel ignores a repeat tap within one second, and after any channel tap
 * payStarted makes onStop close the page.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.BigData;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.Utility;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.common.tools.Analytics;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

public class PayActivity extends BasicActivity implements View.OnClickListener {
	private static final String PAGE_ID="19";
	private final static int REQUEST_CODE_WX = 1;
	private final static int REQUEST_CODE_ALIPAY = 2;

	private ImageView backImage;
	private TextView moneyText;
	// 微信支付
	IWXAPI wxApi;
	String nonceStr;
	String prepayId;
	String packageValue;
	String partnerId;
	String timeStamp;
	String paySign;
	String appId;
	String sign;
	String payLink;
	ProgressDialog progressDialog;
	private RelativeLayout wxPayLayout;
	RelativeLayout alipayLayout;
	private String totalPrice;
	private String orderIds;
	String payNo;
	// 测试按钮
	private Button testButton;
	HttpParams httpParams;
	/**
	 * 判断是否已经开始支付 若已开始则在onStop()中结束当前activity
	 */
	private Boolean payStarted = false;
	@SuppressLint("HandlerLeak")
	Handler payHandler = new PayResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_pay);
		setPageId(PAGE_ID);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// OrderFormDetailActivity stores this key as a float, so getString returns null and the
		// fallback turns the float into text such as 12.5.
		totalPrice = bundle.getString("total_pay_price");
		if (totalPrice == null) {
			totalPrice = "" + bundle.getFloat("total_pay_price");
		}
		orderIds = bundle.getString("orderIds");
		initViews();
		moneyText.setText("订单已提交，您还需付款￥" + totalPrice);
		initWxApi();
		initListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Analytics.record(this, "goToPay", "");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initWxApi() {
		wxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
	}

	@Override
	protected void initViews() {
		moneyText = (TextView) findViewById(R.id.tv_money);
		wxPayLayout = (RelativeLayout) findViewById(R.id.rl_wxPay);
		alipayLayout = (RelativeLayout) findViewById(R.id.rl_zfbPay);
		testButton = (Button) findViewById(R.id.bt_ceshi);
		backImage = (ImageView) findViewById(R.id.iv_back_activity_pay);
	}

	@Override
	protected void initListeners() {
		wxPayLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		backImage.setOnClickListener(this);
		testButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	/**
	 * 发送支付宝支付请求
	 * 
	 * @param orderInfo
	 */
	final void requestAlipay(String orderInfo) {
		JSONObject json;
		try {
			json = new JSONObject(orderInfo);
			// Only the first pay_no received is kept; every later Alipay request in this activity
			// reuses it and ignores the pay_no in newer replies.
			if (pendingPayNo == null || "".equals(pendingPayNo) == true) {
				pendingPayNo = json.getString("pay_no");
			}
			RequestParams params = new RequestParams();
			params.put("member_id", UserSession.memberId);
			params.put("pay_no", pendingPayNo);
			params.put("channel_name", "ALIPAY_M");
			params.put("total_amount", totalPrice + "");
			HttpClient.getInstance().postWithContext(ApiUrls.PAY_URL,
					params, getApplicationContext(), new PayRequestCallback(this, "ALIPAY_M"));
		} catch (JSONException e1) {
			// If the reply is not valid JSON, no payment request is sent; the raw reply is logged
			// against PAY_NO_URL together with httpParams.
			ErrorLog.getInstance().sendMessage(ApiUrls.PAY_NO_URL,
					orderInfo, e1, httpParams, this);
		}

	}

	final void requestWeixinPay() {
		RequestParams params = new RequestParams();
		params.put("member_id", UserSession.memberId);
		// wxPayNo must already be filled, as onPayInfoReady does just before calling this.
		params.put("pay_no", wxPayNo);
		params.put("channel_name", "WEIXIN_M");
		params.put("total_amount", totalPrice + "");
		HttpClient.getInstance().postWithContext(ApiUrls.PAY_URL,
				params, getApplicationContext(), new PayRequestCallback(this, "WEIXIN_M"));
	}

	private long clickTime;
	private long lastWxClick=0;
	private long lastAlipayClick = 0;
	@Override
	public void onClick(View arg0) {
		// The same CB_Activity.finishing gate as the order detail page: when it is false, no tap
		// on this page does anything.
		if (CB_Activity.finishing) {
			switch (arg0.getId()) {
			case R.id.iv_back_activity_pay:
				BigData.getInstance().addData(PAGE_ID, "0");
				finish();
				break;
				
			case R.id.rl_wxPay:
				payStarted = true;
				clickTime=System.currentTimeMillis();
				// 1秒内的重复点击忽略
				if((clickTime-lastWxClick)<1000){
					return ;
				}
				lastWxClick=clickTime;
				BigData.getInstance().addData(PAGE_ID, "1", "0", "4="+orderIds);
				// The install check comes before the pay-number request, so no server call is made
				// when the com.tencent.mm app is missing.
				boolean hasInstalled = Utility.isPkgInstalled(this,
						"com.tencent.mm");
				if(!hasInstalled){
					CustomToast.showStatusToast(PayActivity.this, "您的手机未安装微信，请选择其它方式支付。", false);
					return;
				}
				// 向服务器请求微信支付信息
				RequestParams qparams = new RequestParams();
				qparams.put("order_ids", orderIds);
				qparams.put("channel_name", "WEIXIN_M");
				HttpClient.getInstance().postWithContext(ApiUrls.PAY_NO_URL,
						qparams, getApplicationContext(),
						new PayInfoCallback(this, qparams));
				break;
			case R.id.rl_zfbPay:
				payStarted = true;
				clickTime=System.currentTimeMillis();
				if((clickTime-lastAlipayClick)<1000){
					return ;
				}
				// This branch has no install check, and it records tracking before updating
				// lastAlipayClick; the throttle works the same as for WeChat.
				BigData.getInstance().addData(PAGE_ID, "2", "0", "4="+orderIds);
				lastAlipayClick=clickTime;
				RequestParams qparams2 = new RequestParams();// 通过支付宝支付
				qparams2.put("order_ids", orderIds);
				qparams2.put("channel_name", "ALIPAY_M");
				HttpClient.getInstance().postWithContext(ApiUrls.PAY_NO_URL,
						qparams2, getApplicationContext(),
						new AlipayPayNoCallback(this));
				break;
			case R.id.bt_ceshi:
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 在新线程中执行支付
	 * 
	 */
	public void pay(View v) {
		// payNo is read at call time and handed to OrderPayTask on its own thread, so the task's
		// work stays off the UI thread.
		final String orderInfo = payNo;
		Runnable payRunnable = new OrderPayTask(this, orderInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	final void onPayInfoReady(String channelName, String totalAmount) {
		// Copies the current payNo into wxPayNo before the request, since requestWeixinPay sends
		// wxPayNo and not payNo.
		wxPayNo = payNo;
		requestWeixinPay();
	}

	private String pendingPayNo="";
	String wxPayNo="";
	@Override
	protected void onStop() {
		super.onStop();
		// After a channel tap, any stop of this activity, such as switching to a payment app,
		// closes the page.
		if(payStarted){
			finish();
		}
	}
}
