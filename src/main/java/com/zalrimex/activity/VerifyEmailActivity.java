/*
 * Runs one screen that binds, activates or changes the user's email through a code sent by mail.
 * onCreate inflates the layout and looks up the views, then checkBindState picks a mode from the
 * stored session email and state. updateUiForMode then sets the labels, the email field's
 * editability and stepCode, which becomes the page name, so both calls must come after initViews
 * and before setPageName. In onClick, the mode field chooses which send-code request and which
 * verify request to post. Every request carries the session id and reports to its own callback
 * object built with this activity.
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
import android.widget.TextView;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_EditText;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

/**
 * Both buttons and the back image share this activity as their click listener, so onClick tells
 * them apart by view id.
 */
public class VerifyEmailActivity extends BasicActivity implements View.OnClickListener {
	// 0:新绑定    1：新激活
	// 2:旧更换
	// 3:新更换
	private Button submitButton;
	/**
	 * Package-private, unlike the other views, so the inner timer and the callbacks in the same
	 * package can reach it.
	 */
	Button getCodeButton;
	private ImageView backButton;
	CB_EditText emailInput;
	EditText verifyCodeInput;
	EmailCountDownTimer countDownTimer;
	private TextView titleText;

	/**
	 * Rebuilt before every request, so keys from an earlier request are never posted with a later
	 * one.
	 */
	RequestParams params;
	/**
	 * Set only by modes 0 to 2 of updateUiForMode; mode 3 leaves whatever value it had before.
	 */
	private String stepCode;

	/**
	 * Selects both the labels and the endpoints: 0 bind, 1 activate, 2 first step of a change, 3
	 * second step.
	 */
	int mode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_mail);
		initViews();
		// Must run before setPageName, because stepCode is still null until updateUiForMode
		// assigns it.
		this.checkBindState();
		setPageName(stepCode);
		// Counts down 59 seconds with a tick every second, so the button shows 58, 57 and so on
		// down toward 0.
		countDownTimer = new EmailCountDownTimer(59 * 1000, 1000);
		initListeners();

	}

	/**
	 * A stored email with validate_email (AppGlobals.cartCount) 0 gives mode 1 (activate). A stored email with any other
	 * state gives mode 2 (change). An empty email gives mode 0 (bind). Mode 3 is never chosen
	 * here.
	 */
	private void checkBindState() {
		if (!CB_Util.isNull(UserSession.searchKeyword)) {
			if (AppGlobals.cartCount == 0) {
				mode = 1;
				this.updateUiForMode();
			} else {
				mode = 2;
				this.updateUiForMode();
			}
		} else {
			mode = 0;
			this.updateUiForMode();
		}
	}

	/**
	 * Only writes to the views and stepCode and sends no request, so it can run again after mode
	 * changes. A mode outside 0 to 3 matches no case, leaving the field editable.
	 */
	final void updateUiForMode() {
		boolean isEmailBoxEnabled = true;
		switch (mode) {
			case 0:
				titleText.setText("绑定邮箱");
				emailInput.setHint("请输入绑定的邮箱");
				verifyCodeInput.setHint("邮箱收到的验证码");
				submitButton.setText("绑定");
				stepCode = "27";
				isEmailBoxEnabled = true;
				break;
			case 1:
				emailInput.setText(UserSession.searchKeyword);
				titleText.setText("激活邮箱");
				emailInput.setHint("请输入邮箱");
				verifyCodeInput.setHint("邮箱收到的激活码");
				submitButton.setText("激活");
				stepCode = "58";
				isEmailBoxEnabled = true;
				break;
			case 2:
				titleText.setText("更换邮箱");
				emailInput.setHint("请输入新绑定的邮箱");
				// Modes 1 and 2 prefill the stored email, while modes 0 and 3 leave the field as
				// it was.
				emailInput.setText(UserSession.searchKeyword);
				verifyCodeInput.setHint("邮箱收到的验证码");
				submitButton.setText("下一步");
				stepCode = "26";
				// In mode 2 the old email is shown grey and cannot be edited or cleared, because
				// that step verifies the address already on file.
				isEmailBoxEnabled = false;
				break;
			case 3:
				titleText.setText("更换邮箱");
				emailInput.setHint("请输入新邮箱");
				verifyCodeInput.setHint("新邮箱收到的激活码");
				submitButton.setText("绑定新邮箱");
				isEmailBoxEnabled = true;
				break;
		}
		if (isEmailBoxEnabled == true) {
			emailInput.setFocusable(true);
			emailInput.setFocusableInTouchMode(true);
			emailInput.setTextColor(Color.BLACK);
			emailInput.enableClear();
		} else {
			emailInput.setFocusable(false);
			emailInput.setFocusableInTouchMode(false);
			emailInput.setTextColor(0xff999999);
			emailInput.disableClear();
		}
	}

	@Override
	protected void initViews() {

		backButton = (ImageView) findViewById(R.id.iv_back_activity_verify_mail);
		titleText = (TextView) findViewById(R.id.tv_title_activity_verify_mail);
		emailInput = (CB_EditText) findViewById(R.id.et_mail);
		verifyCodeInput = (EditText) findViewById(R.id.et_ver_mail);
		getCodeButton = (Button) findViewById(R.id.bt_get_verify_mail);
		submitButton = (Button) findViewById(R.id.bt_verification_mail);
	}

	@Override
	protected void initListeners() {

		backButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		params = new RequestParams();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
		System.out.println("mc线程停止");
		// Stops pending ticks, so onTick and onFinish cannot touch the button after the screen is
		// gone.
		countDownTimer.cancel();

	}

	@Override
	public void onClick(View v) {

		// While the shared finishing flag is false, every click on this screen is ignored.
		if (true == CB_Activity.finishing) {
			switch (v.getId()) {
				case R.id.iv_back_activity_verify_mail:
					trackClick("0");
					finish();
					break;
				case R.id.bt_get_verify_mail:
					trackClick("4");
					String email = emailInput.getText().toString();

					if (true == CB_Util.isNull(email)) {
						CustomToast.showStatusToast(this, "邮箱不能为空", false);
					} else if (email.indexOf("@") < 0) {
						CustomToast.showStatusToast(this, "请输入正确的邮箱", false);
					} else {
						// A code is requested only while the button has no tag; the timer's
						// onFinish clears the tag, which allows a new request.
						if (getCodeButton.getTag() == null) {
							switch (mode) {
								case 0:
									requestBindEmail();
									break;
								case 1:
									requestActivateEmail();
									break;
								case 2:
									requestChangeEmailOld();
									break;
								case 3:
									requestChangeEmailToken();
									break;
							}
						}
					}
					break;
				case R.id.bt_verification_mail:
					trackClick("5");
					// Trimmed length must be 1 to 4. For example, "12345" gives 5 and shows the
					// wrong-code toast, and "   " gives 0 and asks for a code.
					int codeSize = verifyCodeInput.getText().toString().trim().length();
					String tempEmail = emailInput.getText().toString();

					if (true == CB_Util.isNull(tempEmail)) {
						CustomToast.showStatusToast(this, "邮箱不能为空", false);
					} else if (tempEmail.indexOf("@") < 0) {
						CustomToast.showStatusToast(this, "请输入正确的邮箱", false);
					} else if (codeSize == 0) {
						CustomToast.showStatusToast(this, "请输入验证码！", false);
					} else if (codeSize > 4) {
						CustomToast.showStatusToast(this, "验证码不正确！", false);
					} else {
						switch (mode) {
							case 0:
								verifyBindEmail();
								break;
							case 1:
								verifyActivateEmail();
								break;
							case 2:
								verifyChangeEmailOld();
								break;
							case 3:
								verifyChangeEmail();
								break;
						}
					}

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

	private void requestBindEmail() {
		// 发送邮件验证码
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		params.put("email", emailInput.getText().toString().trim());

		// Only binding and the second change step post the typed email; activation and the first
		// change step send only the session id.
		HttpClient.getInstance().post("https://api.shop.example/Member/BindEmailVerifyEmail", params, new EmailVerifyCallback(this));
	}

	private void requestActivateEmail() {
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		HttpClient.getInstance().post("https://api.shop.example/Member/EmailActivate", params, new SendCodeCallback(this));
	}

	private void requestChangeEmailOld() {
		// 邮箱更换1-发送老邮箱验证码
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		HttpClient.getInstance().post("https://api.shop.example/Member/ChangeEmailSentTokenOld", params, new SendCodeNetErrorCallback(this));

	}

	private void requestChangeEmailToken() {
		// 邮箱更换2:则发送新邮箱验证码
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		params.put("email", emailInput.getText().toString().trim());
		HttpClient.getInstance().post("https://api.shop.example/Member/ChangeEmailSendToken", params, new EmailAlreadyBoundCallback(this));

	}

	private void verifyBindEmail() {
		// 绑定邮箱验证
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		params.put("verify_code", verifyCodeInput.getText().toString().trim());
		// The verify requests post only the session id and the code, not the email field.
		HttpClient.getInstance().post("https://api.shop.example/Member/BindEmailVerify", params, new BindEmailCallback(this));

	}

	private void verifyActivateEmail() {
		// 激活邮箱验证
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		params.put("verify_code", verifyCodeInput.getText().toString().trim());
		HttpClient.getInstance().post("https://api.shop.example/Member/EmailActivateVerify", params, new ActivateEmailCallback(this));
	}

	private void verifyChangeEmailOld() {
		// 邮箱更换1验证
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		params.put("verify_code", verifyCodeInput.getText().toString().trim());
		HttpClient.getInstance().post("https://api.shop.example/Member/ChangeEmailVerifyOld", params, new VerifyEmailCodeCallback(this));
	}

	private void verifyChangeEmail() {
		// 邮箱更换2验证
		params = new RequestParams();
		params.put("session_id", UserSession.sessionId);
		params.put("verify_code", verifyCodeInput.getText().toString().trim());
		HttpClient.getInstance().post("https://api.shop.example/Member/ChangeEmailVerify", params, new VerifyEmailSuccessCallback(this));
	}

	class EmailCountDownTimer extends CountDownTimer {
		public EmailCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			getCodeButton.setText("重新获取邮箱验证码");
			getCodeButton.setTextColor(0xff2bbc6a);
			// Clearing the tag re-opens the send-code path that onClick guards with getTag() ==
			// null.
			getCodeButton.setTag(null);
			getCodeButton.setBackgroundResource(R.drawable.btn_border_green);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The chain of remainders keeps the whole seconds modulo 60. For 42,300 ms it gives
			// 42, and a 59-second timer never reaches 60, so every tick shows the plain seconds
			// left.
			long t = ((((millisUntilFinished / 1000) % 31536000) % 2592000) % 86400) % 3600 % 60;
			getCodeButton.setText("验证码已发送 " + t);
		}

	}

}
