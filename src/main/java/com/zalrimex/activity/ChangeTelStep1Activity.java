/*
 * First step of changing the verified phone number: the user enters a number, requests an SMS
 * code, then submits the number and code with the session id to the member mobile-change endpoint.
 * Requesting a code posts the number and at once starts a 60-second countdown on the button,
 * without waiting for the reply. ChangeTelSendCodeCallback and ChangeTelVerifyCallback handle the
 * two replies. The request objects are created once in initListeners and reused, and onDestroy
 * cancels the timer.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

public class ChangeTelStep1Activity extends BasicActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_tel_old);
		setPageName(pageId);
		initViews();
		// 60 000 ms in 1 000 ms ticks, kept for the activity's whole life so that onDestroy can
		// cancel it.
		countDownTimer = new VerifyCodeTimer(60000, 1000);
		initListeners();
		
	}	
		
	
	private TextView titleView;
	private ImageView backButton;
	private EditText telInput;
	private EditText codeInput;
	Button getCodeButton;
	private Button confirmButton;
	VerifyCodeTimer countDownTimer;
	RequestParams params;
	private RequestParams verifyParams;
	private static final String pageId = "28";
	
	@Override
	protected void initViews() {
		titleView = (TextView) findViewById(R.id.tv_title_activity_verify_tel);
		backButton = (ImageView) findViewById(R.id.iv_back_activity_verify_tel);
		telInput = (EditText) findViewById(R.id.et_tel);
		codeInput = (EditText) findViewById(R.id.et_ver);
		getCodeButton = (Button) findViewById(R.id.bt_get_verify);
		confirmButton = (Button) findViewById(R.id.bt_verification);		
		titleView.setText("更换验证手机");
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
	protected void initListeners() {
		getCodeButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		params = new RequestParams();
		// Created once here and refilled on each click, so repeated taps put the same keys into
		// the same objects.
		verifyParams = new RequestParams();
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("mc线程停止");
		// Stops pending ticks, which would otherwise keep writing to getCodeButton after the
		// activity is gone.
		countDownTimer.cancel();
	}

	
	@Override
	public void onClick(View v) {
		if (CB_Activity.finishing) {
			switch (v.getId()) {
			case R.id.bt_get_verify:
				trackEvent("3");
				String loginTelNumber = telInput.getText().toString().trim();

				// An empty trimmed number shows a toast, restores the button style and returns
				// before the timer starts.
				if (true == CB_Util.isNull(loginTelNumber)) {				
					CustomToast.showStatusToast(this, "手机号不能为空！",
							false);
					CB_Util.updateVerificationBtnStyle(getCodeButton, true);
					return;
				}			

				CB_Util.updateVerificationBtnStyle(getCodeButton, false);
			
					params.put("session_id",
							UserSession.sessionId);
					params.put("mobile",loginTelNumber);
					CB_Util.updateVerificationBtnStyle(getCodeButton, false);
					HttpClient.getInstance().post("https://api.mall.example/Sms/BindingMobile",
							params, new ChangeTelSendCodeCallback(this));
				// The countdown starts as soon as the request is posted, whether or not a code is
				// actually sent.
				countDownTimer.start();
				break;
			case R.id.bt_verification:
				trackEvent("4");
				// Code and number are taken straight from the inputs and posted with no local
				// check; ChangeTelVerifyCallback handles the reply.
				verifyParams.put("session_id",UserSession.sessionId);
				verifyParams.put("sms_token",codeInput.getText().toString());
				verifyParams.put("mobile",telInput.getText().toString());
				HttpClient.getInstance().post("https://api.mall.example/Member/ChangeMobile",
							verifyParams, new ChangeTelVerifyCallback(this));
				break;
			case R.id.iv_back_activity_verify_tel:
				trackEvent("0");
				finish();
				break;
			default:
				break;
				}
			}
		}
	
	class VerifyCodeTimer extends CountDownTimer {
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Once the countdown ends, the label invites a new request and the enabled style is
			// restored.
			getCodeButton.setText("重新获取短信验证码");
			CB_Util.updateVerificationBtnStyle(getCodeButton, true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Keeps whole seconds below a minute; e.g. 30 400 ms left gives 30 and the label 30秒.
			long leftSeconds = millisUntilFinished / 1000 % 31536000 % 2592000
					% 86400 % 3600 % 60;		
			getCodeButton.setText("" + leftSeconds + "秒");
		}
	}
}
