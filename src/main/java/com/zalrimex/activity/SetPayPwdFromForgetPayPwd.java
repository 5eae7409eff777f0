/*
 * Lets the user set a new pay password after a forgotten one. onCreate loads the layout, then
 * finds the views, then attaches one click listener for all three controls. The OK button sends
 * the typed password with UserSession.sessionId to ApiUrls.SET_PAY_PASSWORD, and
 * ForgetPayPwdCallback, which holds this activity, handles the reply. Every click is dropped
 * unless the shared static flag CB_Activity.finishing is true.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

public class SetPayPwdFromForgetPayPwd extends BasicActivity implements OnClickListener {
	private EditText payPwdInput;
	private Button okButton;
	private ImageView backButton;
	private ImageView showPwdButton;

	public String payPwd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pay_psw);
		initViews();
		initData();
		// Must run after initViews, because it registers listeners on the fields that initViews
		// fills; in the other order it throws a NullPointerException.
		initListeners();
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.tv_back_activity_set_pay_pwd);
		payPwdInput = (EditText) findViewById(R.id.et_pay_one);
		okButton = (Button) findViewById(R.id.bt_ok);
		showPwdButton = (ImageView) findViewById(R.id.img_pay_pass_show);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
		showPwdButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored unless CB_Activity.finishing is true; the inner check repeats the
		// same test.
		if (true != CB_Activity.finishing) {
			return;
		} else {
			if (false == CB_Activity.finishing)
				return;
		}

		switch (v.getId()) {
		case R.id.tv_back_activity_set_pay_pwd:
			finish();
			break;
		case R.id.img_pay_pass_show:
			CB_Util.pass_show_or_hide(payPwdInput, showPwdButton);
			break;
		case R.id.bt_ok:
			// Only an exactly empty field is rejected, so a password of spaces passes this check
			// and is sent.
			if (payPwdInput.getText().toString().equals("")) {
				CustomToast.showStatusToast(this, "密码不能为空", false);
			} else {
				// The entered text goes out as "password", together with the current session id;
				// ForgetPayPwdCallback handles the response.
				RequestParams params = new RequestParams();
				params.put("password", payPwdInput.getText()
						.toString());
				params.put("session_id", UserSession.sessionId);
				// The request gets the application context rather than the activity, while the
				// callback still gets the activity itself.
				HttpClient.getInstance().request(ApiUrls.SET_PAY_PASSWORD,
						params, getApplicationContext(),
						new ForgetPayPwdCallback(this));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Package-visible so that other classes in this package can show the failure toast on this
	 * screen.
	 */
	final void showSetPwdFailed() {
		CustomToast.showStatusToast(this, "设置失败，请重新输入", false);
	}
}
