/*
 * Shows the app's version name from the package manager, with a back button. It records one event
 * on resume and another on pause; the two differ only in the third argument, "1" against "2".
 */
package com.zalrimex.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.BigData;

public class VersionInfoActivity extends BasicActivity implements View.OnClickListener {
	private ImageView backButton;

	/**
	 * The company name view is given the click listener, but onClick only handles the back button,
	 * so tapping it does nothing.
	 */
	private TextView versionText, companyNameText, toastText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version_info);
		initViews();
		initListeners();

	}

	@Override
	protected void initViews() {

		backButton = (ImageView) findViewById(R.id.tv_back_activity_versoninfo);
		versionText = (TextView) findViewById(R.id.tv_version);
		companyNameText = (TextView) findViewById(R.id.tv_company_name);
		toastText = (TextView) findViewById(R.id.tv_toast);
		// If the version lookup fails, getVersionName returns an empty string, and the label reads
		// just "v".
		versionText.setText("v" + getVersionName());
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		companyNameText.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the call in onPause, so every visible period is bracketed by one record with
		// "1" and one with "2".
		BigData.getInstance().addData("34", "", "1", "");
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		BigData.getInstance().addData("34", "", "2", "");
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onClick(View v) {
		if (true == CB_Activity.finishing) {
			switch (v.getId()) {
				case R.id.tv_back_activity_versoninfo:
					finish();
					break;
			}
		}

	}

	// 获得当前版本
	public String getVersionName() {
		String versionName = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是当前应用的包名
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
		}
		return versionName;
	}
}
