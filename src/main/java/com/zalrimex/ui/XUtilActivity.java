package com.zalrimex.ui;

import android.os.Bundle;
import android.view.Window;

import com.lidroid.xutils.ViewUtils;

public class XUtilActivity extends CB_Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Injection runs before initView, so subclasses can use injected fields there.
		ViewUtils.inject(this);
		initView();
	}

	protected void initView() {
	}

	protected void loadData() {
	}

}
