/*
 * Opens one fixed topic page in a WebView under a header titled for the share fund, hiding the
 * header's spare text slots. onCreate shows a progress dialog before loading.
 * ToBeSeededWebViewClient receives this activity, and ToBeSeededBackClickListener handles the back
 * image. bindViews must run before bindClicks and setupWebView, because both use the views it
 * looks up.
 */
package com.zalrimex.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.ProgressDialogView;

@SuppressLint("SetJavaScriptEnabled")
public class ToBeSeededActivity extends CB_Activity {
	private TextView title_tv;
	private TextView cancle_tv;

	private TextView back_tv;

	private ImageView back_img;
	private WebView special_web_view;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_center);
		bindViews();
		// 显示progressDialog
		progressDialog = ProgressDialogView.createDialog(ToBeSeededActivity.this);
		progressDialog.show();
		bindClicks();
		setupWebView();
		special_web_view.loadUrl("http://www.shop.example/Topic/topinbyid/id/61");
	}

	private void setupWebView() {
		special_web_view.getSettings().setUseWideViewPort(true);
		special_web_view.getSettings().setLoadWithOverviewMode(true);
		special_web_view.getSettings().setJavaScriptEnabled(true);
		special_web_view.getSettings().setSupportZoom(true);
		special_web_view.getSettings().setBuiltInZoomControls(true);
		// The client is given the activity so page events can reach it; unlike SpecialActivity,
		// this page gets no JavaScript bridge and no chrome client.
		special_web_view.setWebViewClient(new ToBeSeededWebViewClient(this));
	}

	private void bindClicks() {
		back_img.setOnClickListener(new ToBeSeededBackClickListener(this));
	}

	private void bindViews() {
		title_tv = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		title_tv.setText("分享基金");
		cancle_tv = (TextView) findViewById(R.id.tv_order_cancle);
		back_tv = (TextView) findViewById(R.id.tv_order_header_back);
		back_img = (ImageView) findViewById(R.id.iv_order_header_back);
		special_web_view = (WebView) findViewById(R.id.special_web_view);
		back_tv.setVisibility(View.GONE);
		cancle_tv.setVisibility(View.GONE);
	}

}
