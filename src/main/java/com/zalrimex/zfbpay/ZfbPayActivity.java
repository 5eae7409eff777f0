/*
 * Takes the pay number and price from the "bundle" extra, shows the price, and posts an Alipay
 * payment request whose callback object gets this activity. The pay and check button handlers each
 * start a new thread, running PayRunnable (with the current orderInfo) or CheckRunnable.
 * startAlipayPay only shows the SDK version in a toast.
 */
package com.zalrimex.zfbpay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

@SuppressLint("HandlerLeak")
public class ZfbPayActivity extends FragmentActivity {

	private static final int MSG_PAY_RESULT = 1;
	private static final int MSG_CHECK_RESULT = 2;
	RequestParams payRequest;
	String orderInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pay_main);
		priceView = (TextView) findViewById(R.id.product_price);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			payNo = bundle.getString("pay_no");
			// With no bundle, payNo and price stay null, so the price text and total_amount both
			// become the string "null".
			price = bundle.getFloat("price");
		} else {
			PromptUtil.netFail(getApplicationContext());
		}
		
		priceView.setText(price + "");
		payRequest = new RequestParams();
	    payRequest.put("member_id", UserSession.memberId);
	    payRequest.put("pay_no", payNo);
	    payRequest.put("channel_name", "ALIPAY_M");
	    payRequest.put("total_amount", "" + price);
	    HttpClient.getInstance().request(ApiUrls.ALIPAY_PAY_URL, payRequest, new PayCallback(this));
	}

	
	private TextView priceView;
	private String payNo;
	private Float price;

	Handler handler = new PayHandler(this);  

	/**
	 * Each tap starts a separate thread. orderInfo is read when the tap happens, so a later change
	 * does not affect a thread that has already started.
	 */
	public void pay(View v) {
		String orderInfo = this.orderInfo;
		Runnable payRunnable = new PayRunnable(this, orderInfo);
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}


	
	public void check(View v) {
		Runnable checkRunnable = new CheckRunnable(this);
		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();
	}

	/**
	 * Shows only the version string from PayTask and starts no payment.
	 */
	public void startAlipayPay() {
		PayTask task = new PayTask(this);
        String ret = task.getVersion();  

        CustomToast.showToast(this, ret);  
	}
}
