/*
 * Verifies a bound phone number with a one-time code, with the screen titled for pay-password
 * recovery. When UserSession.city is set, the phone field is prefilled and locked; otherwise it
 * stays editable. The get-code tap posts the number to ApiUrls.SEND_VERIFY_CODE. The submit tap
 * posts the number and the code to ApiUrls.CHECK_VERIFY_CODE, and each reply goes to a callback
 * class that is given this activity. PhoneCountDownTimer shows seconds left on the get-code button
 * and re-enables it when it finishes, and onDestroy cancels it.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_EditText;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

/**
 * 通过验证手机找回支付密码
 * 
 */

public class ForgetPayPwdActivity extends BasicActivity implements View.OnClickListener {
	private static final String PAGE_CODE = "31";
	private ImageView backView;
	private CB_EditText verifyCodeEdit;
	private CB_EditText phoneEdit;
	/**
	 * Package-private so that PhoneCountDownTimer can relabel and re-enable it.
	 */
	Button getCodeButton;
	private Button submitButton;
	private TextView titleView;
	/**
	 * Built in onCreate for 59000 ms with 1000 ms ticks; cancelled in onDestroy.
	 */
	PhoneCountDownTimer countDownTimer;

	/** 初始化界面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_tel_old);
		setPageCode(PAGE_CODE);
		initViews();
		countDownTimer = new PhoneCountDownTimer(59000, 1000);
		initListeners();
		// A prefilled number is locked and greyed with its clear control off. Otherwise the field
		// is made editable in black, and its text is left as it is.
		if (!CB_Util.isNull(UserSession.city)) {
			phoneEdit.setText(UserSession.city);
			phoneEdit.setFocusable(false);
			phoneEdit.setEnabled(false);
			phoneEdit.setTextColor(0xff999999);
			phoneEdit.disableClear();
		}else {
			phoneEdit.setFocusable(true);
			phoneEdit.setEnabled(true);
			phoneEdit.setTextColor(0xff000000);
			phoneEdit.enableClear();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/** 控件实例化 */
	@Override
	protected void initViews() {
		
		backView = (ImageView) findViewById(R.id.iv_back_activity_verify_tel);
		phoneEdit = (CB_EditText) findViewById(R.id.et_tel);
		phoneEdit.setHint("请输入已绑定的手机号");
		
		verifyCodeEdit = (CB_EditText) findViewById(R.id.et_ver);
		getCodeButton = (Button) findViewById(R.id.bt_get_verify);
		submitButton = (Button) findViewById(R.id.bt_verification);
		
		titleView = (TextView) findViewById(R.id.tv_title_activity_verify_tel);
		titleView.setText("找回支付密码");
	}
	/** 事件绑定 */
	@Override
	protected void initListeners() {
		
		backView.setOnClickListener(this);
		
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		
	}

	final void showVerifyFailed() {
		CustomToast.showStatusToast(this, "验证失败，请重新获取", false);
	}

	@Override
	public void onClick(View v) {
		if (CB_Activity.finishing) {
			switch (v.getId()) {
			case R.id.iv_back_activity_verify_tel:
				trackClick("0");
				this.finish();
				break;

			// 获取验证码
			case R.id.bt_get_verify:
				trackClick("3");
				// An exactly empty field shows a toast and restores the active button style. Any
				// other text greys the button and sends the request.
				if (phoneEdit.getText().toString().equals("")) {
					CustomToast.showStatusToast(this, "请输入手机号", false);
					CB_Util.updateVerificationBtnStyle(getCodeButton, true);
					
				} else {
					CB_Util.updateVerificationBtnStyle(getCodeButton, false);
					RequestParams getPhoneMessageCertifyCodeParams = new RequestParams();
					getPhoneMessageCertifyCodeParams.put("session_id", UserSession.sessionId);
					getPhoneMessageCertifyCodeParams.put("receive",  phoneEdit.getText().toString());
					HttpClient.getInstance().postWithContext(ApiUrls.SEND_VERIFY_CODE,getPhoneMessageCertifyCodeParams, this.getApplicationContext(),new ForgetPayPwdSendCodeCallback(this));
				}
				break;

			// 验证
			case R.id.bt_verification:
				trackClick("4");
				// The number and the code are sent as typed, with no checks in this method.
				RequestParams checkPhoneMessageCertifyCodeParams = new RequestParams();
				checkPhoneMessageCertifyCodeParams.put("session_id",
						UserSession.sessionId);
				checkPhoneMessageCertifyCodeParams.put("receive",phoneEdit.getText().toString());
				checkPhoneMessageCertifyCodeParams.put("verify_code",verifyCodeEdit.getText().toString());
				HttpClient.getInstance().postWithContext(
						ApiUrls.CHECK_VERIFY_CODE,
						checkPhoneMessageCertifyCodeParams,
						this.getApplicationContext(),
						new ForgetPayPwdVerifyCallback(this));
				break;
			default:
				break;
			}
		}
	}
	
	class PhoneCountDownTimer extends CountDownTimer {
		public PhoneCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button gets a retry label and becomes clickable and
			// active again.
			getCodeButton.setText("重新获取短信验证码");
			getCodeButton.setClickable(true);
			CB_Util.updateVerificationBtnStyle(getCodeButton, true);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// With a 59000 ms start, millisUntilFinished / 1000 never exceeds 59, so the modulo
			// chain keeps that value. For example, 7900 ms gives 7 and shows "7秒".
			long leftsecond = millisUntilFinished / 1000 % 31536000 % 2592000 % 86400 % 3600
					% 60;
			getCodeButton.setText(leftsecond + "秒");
			getCodeButton.setClickable(false);

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		countDownTimer.cancel();
	}
}
