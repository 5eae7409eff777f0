/*
 * Shows a help page in a WebView, built from the relative path passed in the intent extra "link"
 * and appended to a fixed host with a mobile user-agent query. onCreate finds the views, shows a
 * progress dialog, and attaches the listeners and WebView settings before it starts the load. The
 * WebView client and the back-button listener each get this activity. onResume and onPause each
 * log an event to BigData that carries the link, with "1" on resume and "2" on pause.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;
import com.zalrimex.util.ProgressDialogView;

@SuppressLint("SetJavaScriptEnabled")
public class HelpCenterActivity extends BasicActivity implements View.OnClickListener {

	private TextView tv_title, tv_cancle, tv_back;
	private ImageView iv_back;
	private WebView wv_center;
	ProgressDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
		initViews();
		// The dialog is shown before loading begins, and the client set in initWebView gets this
		// activity.
		dialog = ProgressDialogView.createDialog(HelpCenterActivity.this);
		dialog.show();
		initListeners();
		initWebView();
		// link is set in onCreate, and onResume always runs after onCreate, so both BigData calls
		// see it.
		link = getIntent().getStringExtra("link");
		wv_center.loadUrl("http://www.shop.example" + link + "?useragent=mobile");
	}
	
	private String link;

	@Override
	protected void onResume() {
		super.onResume();
		BigData.getInstance().addData("11", "", "1", "1=" + link);
	}
	@Override
	protected void onPause() {
		super.onPause();
		BigData.getInstance().addData("11", "", "2", "1=" + link);
	}
	@Override
	protected void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		tv_title.setText("帮助中心");
		tv_cancle = (TextView) findViewById(R.id.tv_order_cancle);
		tv_back = (TextView) findViewById(R.id.tv_order_header_back);
		iv_back = (ImageView) findViewById(R.id.iv_order_header_back);
		wv_center = (WebView) findViewById(R.id.special_web_view);
		// The text back and cancel items in the header are hidden, which leaves the image back
		// button as the only way out.
		tv_back.setVisibility(View.GONE);
		tv_cancle.setVisibility(View.GONE);
	}

	private void initWebView() {
		wv_center.getSettings().setUseWideViewPort(true);
		wv_center.getSettings().setLoadWithOverviewMode(true);
		// JavaScript is enabled for the loaded page, which is why the class suppresses the
		// SetJavaScriptEnabled lint warning.
		wv_center.getSettings().setJavaScriptEnabled(true);
		wv_center.getSettings().setSupportZoom(true); 
		wv_center.getSettings().setBuiltInZoomControls(true);
		wv_center.setWebViewClient(new HelpCenterWebViewClient(this));
	}

	@Override
	protected void initListeners() {
		iv_back.setOnClickListener(new HelpCenterBackClickListener(this));
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		if (CB_Activity.finishing) {
			switch (v.getId()) {

			default:
				break;
			}
		}
	}
}
