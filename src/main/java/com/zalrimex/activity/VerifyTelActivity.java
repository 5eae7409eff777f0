/*
 * Runs the screen that verifies the user's current phone number with an SMS code. If the session
 * already holds a number, onCreate shows it greyed and locked; otherwise the field is editable.
 * The send-code button posts the session id and the field's number, and the submit button posts
 * the session id and the typed code. Each result goes to a callback object built with this
 * activity.
 */
package com.zalrimex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_EditText;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

/*
 * 旧手机
 */
public class VerifyTelActivity extends BasicActivity implements View.OnClickListener {
	private Button submitButton;
	Button getCodeButton;
	private ImageView backButton;

	CB_EditText phoneInput;
	private EditText verifyCodeInput;

	/**
	 * Created in onCreate and cancelled in onDestroy.
	 */
	TelCountDownTimer countDownTimer;
	/**
	 * Both parameter objects are created once in initListeners and reused on every click.
	 */
	RequestParams verifyParams;
	RequestParams sessionParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_tel_old);
		initViews();
		countDownTimer = new TelCountDownTimer(59 * 1000, 1000);
		initListeners();
		// 当前已经绑定的手机号
		if (false == CB_Util.isNull(UserSession.city)) {// 已经绑定过手机号
			phoneInput.setText(UserSession.city);
			phoneInput.setFocusable(false);
			phoneInput.setEnabled(false);
			phoneInput.setTextColor(0xff999999);
			phoneInput.disableClear();
		} else {
			phoneInput.setFocusable(true);
			phoneInput.setEnabled(true);
			phoneInput.setTextColor(Color.BLACK);
			phoneInput.enableClear();
		}
	}

	@Override
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.iv_back_activity_verify_tel);
		phoneInput = (CB_EditText) findViewById(R.id.et_tel);
		phoneInput.setHint("请输入要修改的手机号");
		verifyCodeInput = (EditText) findViewById(R.id.et_ver);
		getCodeButton = (Button) findViewById(R.id.bt_get_verify);
		submitButton = (Button) findViewById(R.id.bt_verification);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		sessionParams = new RequestParams();
		verifyParams = new RequestParams();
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
		if (true == CB_Activity.finishing) {
			switch (v.getId()) {
				case R.id.bt_get_verify: // 点击了获取验证码
					// Only the exact empty string is rejected here, so a number of spaces is
					// posted as typed; submit, by contrast, trims before its check.
					if (phoneInput.getText().toString().equals("")) {
						CustomToast.showStatusToast(this, "请输入手机号", false);
						// The button's style is reset to its clickable look on an empty number and
						// switched to its waiting look just before the request.
						CB_Util.updateVerificationBtnStyle(getCodeButton, true);
					} else {
						CB_Util.updateVerificationBtnStyle(getCodeButton, false);
						sessionParams.put("session_id", UserSession.sessionId);
						sessionParams.put("mobile", phoneInput.getText().toString());
						HttpClient.getInstance().post("https://api.shop.example/Sms/BindingMobile", sessionParams,
								new SendTelCodeCallback(this));
					}
					break;
				case R.id.bt_verification: // 点击了提交
					if (true == CB_Util.isNull(phoneInput.getText().toString().trim())) { // 如果手机号码是空的
						CustomToast.showStatusToast(this, "手机号不能为空！", false);
						CB_Util.updateVerificationBtnStyle(getCodeButton, true);
					} else {
						verifyParams.put("session_id", UserSession.sessionId);
						// The code is sent as typed, with no trim and no length check, unlike the
						// email screen.
						verifyParams.put("sms_token", verifyCodeInput.getText().toString());
						HttpClient.getInstance().post("https://api.shop.example/Member/VerifyMobileOld", verifyParams,
								new VerifyTelCodeCallback(this));
					}
					break;
				case R.id.iv_back_activity_verify_tel:
					finish();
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

	class TelCountDownTimer extends CountDownTimer {
		public TelCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			getCodeButton.setText("重新获取验证码");
			getCodeButton.setClickable(true);
			CB_Util.updateVerificationBtnStyle(getCodeButton, true);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// The remainders leave whole seconds modulo 60. For 37,900 ms that is 37, shown as
			// "37秒", and every tick keeps the button unclickable until onFinish.
			long t = ((((millisUntilFinished / 1000) % 31536000) % 2592000) % 86400) % 3600 % 60;
			getCodeButton.setClickable(false);
			getCodeButton.setText(t + "秒");
		}

	}
}
