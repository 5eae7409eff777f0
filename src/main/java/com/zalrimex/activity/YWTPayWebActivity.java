/*
 * Shows the bank's payment page in a WebView and turns leaving it into a trade-status query.
 * onCreate wires the header back views and the web and chrome clients, giving each helper this
 * activity, then loads the "link" extra. finishPage raises busy and posts pay_no and pay_date to
 * TRADE_STATUS_URL with a PayResultCallback. handleTradeStatus clears busy, opens
 * PayResultActivity with flag "0" or "1" and closes this page. The helpers reach these steps
 * through the package-visible isBusy, onPageLoadFinished, finishPage and handleTradeStatus.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;

/**
 * The bank's web payment page (CMB 一网通). Extras: "link", "pay_no", "pay_date". Leaving the page
 * asks the server for the trade status of pay_no and opens the result page.
 */
public class YWTPayWebActivity extends CB_Activity {
	WebView webView;
	ProgressBar progressBar;
	TextView titleView;
	View backView;
	private String payNo;
	private String payDate;
	/**
	 * True from finishPage until handleTradeStatus and exposed through isBusy, so callers can tell
	 * that a status query is pending.
	 */
	private boolean busy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ywt_pay_web);
		setPageName("11");
		titleView = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		backView = findViewById(R.id.iv_order_header_back);
		progressBar = (ProgressBar) findViewById(R.id.pb_ywt_pay);
		webView = (WebView) findViewById(R.id.special_web_view);
		YwtBackClickListener backListener = new YwtBackClickListener(this);
		backView.setOnClickListener(backListener);
		findViewById(R.id.tv_order_header_back).setOnClickListener(backListener);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new YwtWebViewClient(this));
		webView.setWebChromeClient(new YwtWebChromeClient(this));
		// Kept for the later trade-status query; each stays null if its extra is absent.
		payNo = getIntent().getStringExtra("pay_no");
		payDate = getIntent().getStringExtra("pay_date");
		webView.loadUrl(getIntent().getStringExtra("link"));
	}

	boolean isBusy() {
		return busy;
	}

	void onPageLoadFinished() {
		progressBar.setVisibility(View.GONE);
	}

	void finishPage() {
		// busy is raised before the post, so isBusy already reports true while the request is in
		// flight.
		busy = true;
		RequestParams params = new RequestParams();
		params.put("pay_no", payNo);
		params.put("pay_date", payDate);
		HttpClient.getInstance().post(ApiUrls.TRADE_STATUS_URL, params, new PayResultCallback(this));
	}

	void handleTradeStatus(String tradeStatus) {
		busy = false;
		Intent intent = new Intent(this, PayResultActivity.class);
		// Only the exact status "TRADE_SUCCESS" gives flag "0"; any other value, null included,
		// gives "1".
		intent.putExtra("flag", "TRADE_SUCCESS".equals(tradeStatus) ? "0" : "1");
		startActivity(intent);
		// Finishing after starting the result page removes this page from the back stack, so back
		// does not return to the bank page.
		finish();
	}
}
