/*
 * Opens a title-less screen with the login and register layout, then runs the BaseActivity hooks
 * initViews, initListeners and initData in that order. Each hook in this class has an empty body.
 */
package com.common.tools.register;

import android.os.Bundle;
import android.view.Window;

import com.zalrimex.activity.BaseActivity;
import com.zalrimex.chunbomall.R;

public class LoginAndRegisterNewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_register);
		initViews();
		initListeners();
		initData();

			String flag = getIntent().getStringExtra("flag");
			if (flag != null) {
				if (true == flag.equals("1")) {

				}

			}
		
	}

	
	@Override
	protected void initViews() {

	}

	
	@Override
	protected void initData() {

	}

	
	@Override
	protected void initListeners() {

	}
 

}
