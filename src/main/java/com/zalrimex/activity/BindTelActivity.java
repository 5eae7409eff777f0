/*
 * Binds a phone number to the current session in two requests. The get-code button posts the
 * number to get an SMS verification code. The confirm button posts the number, the code and the
 * session id to change the member's mobile. Clicks act only while CB_Activity.finishing is true,
 * and the replies go to BindTelSendCodeCallback and BindTelCallback.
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
import com.zalrimex.ui.CB_EditText;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

public class BindTelActivity extends BasicActivity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_tel_old);
		setPageName(pageId);
		initViews();
		// 59 s in 1 s ticks; it must exist before onDestroy, which cancels it unconditionally.
		countDownTimer = new VerifyCodeTimer(59000, 1000);
		initListeners();
		// A null or empty UserSession.city leaves the number field editable and clearable in black
		// text. Otherwise the field is filled with UserSession.city and locked, so that value is
		// the number used.
		if (UserSession.city == null || "".equals(UserSession.city)) {
			etTel.setFocusable(true);
			etTel.setEnabled(true);
			etTel.setTextColor(android.graphics.Color.BLACK);
			etTel.enableClear();
		} else {
			etTel.setText(UserSession.city);
			etTel.setFocusable(false);
			etTel.setEnabled(false);
			etTel.disableClear();
		}
	}
	
	private ImageView backButton;
	CB_EditText etTel;	
	private EditText etVerify;
	Button getVerifyButton;
	private Button confirmButton;
	private TextView titleView;
	VerifyCodeTimer countDownTimer;	
	
	/**
	 * Both are created once in initListeners and refilled on every click, so onClick relies on
	 * initListeners having run.
	 */
	RequestParams params;
	private RequestParams verifyParams;
	private static final String pageId = "29";
	
	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back_activity_verify_tel);
		etTel = (CB_EditText) findViewById(R.id.et_tel);
		etTel.setHint("请输入要绑定的手机号");
		etVerify = (EditText) findViewById(R.id.et_ver);
		getVerifyButton = (Button) findViewById(R.id.bt_get_verify);
		confirmButton = (Button) findViewById(R.id.bt_verification);
		confirmButton.setText("确定");
		titleView = (TextView) findViewById(R.id.tv_title_activity_verify_tel);
		titleView.setText("绑定");
	}

	@Override
	protected void initListeners() {
		params = new RequestParams();
		verifyParams = new RequestParams();
		backButton.setOnClickListener(this);
		getVerifyButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("mc线程停止");
		countDownTimer.cancel();
	}

	
	@Override
	public void onClick(View v) {
		if (CB_Activity.finishing) {
			switch (v.getId()) {
			case R.id.bt_get_verify:
				trackEvent("3");
				String loginTelNumber = etTel.getText().toString()
						.trim();

				// An empty trimmed number shows a toast, restores the button style and sends
				// nothing.
				if (true == CB_Util.isNull(loginTelNumber)) {				
					CustomToast.showStatusToast(this, "手机号不能为空！",
							false);
					CB_Util.updateVerificationBtnStyle(getVerifyButton, true);
					return;
				}			

				// The button is styled as disabled before the request is posted.
				CB_Util.updateVerificationBtnStyle(getVerifyButton, false);
							
					params.put("session_id",
							UserSession.sessionId);
					params.put("mobile",
							loginTelNumber);
					HttpClient.getInstance().post("https://api.mall.example/Sms/BindingMobile",
							params, new BindTelSendCodeCallback(this));
				
				
				break;
			case R.id.bt_verification:
				trackEvent("4");
					// The number is re-read and trimmed, and the same trimmed value goes to
					// BindTelCallback, so the callback sees exactly what was sent.
					verifyParams.put("session_id",UserSession.sessionId);
					verifyParams.put("mobile",etTel.getText().toString().trim());
					verifyParams.put("sms_token",etVerify.getText().toString());
									
						HttpClient.getInstance().post("https://api.mall.example/Member/ChangeMobile",
							verifyParams, new BindTelCallback(this, etTel.getText().toString().trim())); 
						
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
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	class VerifyCodeTimer extends CountDownTimer {
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getVerifyButton.setText("重新获取短信验证码");
			getVerifyButton.setClickable(true);
			CB_Util.updateVerificationBtnStyle(getVerifyButton, true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The modulo chain reduces to seconds % 60. With at most 59 000 ms left this equals
			// the whole seconds remaining, e.g. 45 500 ms gives 45 and the label 45秒.
			long leftSeconds = millisUntilFinished / 1000 % 31536000 % 2592000
					% 86400 % 3600 % 60;
			// Kept unclickable on every tick until onFinish makes it clickable again.
			getVerifyButton.setClickable(false);
			getVerifyButton.setText("" + leftSeconds + "秒");
		}
	}
}
