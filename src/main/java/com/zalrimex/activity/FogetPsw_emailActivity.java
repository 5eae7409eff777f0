/*
 * Verifies a bound email address with a one-time code, with the screen titled for pay-password
 * recovery. When UserSession.searchKeyword is set, the email field is prefilled and locked;
 * otherwise it stays editable. The get-code tap greys the button and posts the address to
 * ApiUrls.SEND_VERIFY_CODE. The submit tap posts the address and the code to
 * ApiUrls.CHECK_VERIFY_CODE, and each reply goes to a callback class that is given this activity.
 * EmailCountDownTimer shows seconds left on the button and re-enables it when it finishes, and
 * onDestroy cancels it.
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
 * 通过验证邮箱找回支付密码
 */

public class FogetPsw_emailActivity extends BasicActivity implements View.OnClickListener {
	private static final String PAGE_CODE = "32";
	private ImageView backView;
	private CB_EditText verifyCodeEdit;
	private CB_EditText emailEdit;
	/**
	 * Package-private so that EmailCountDownTimer can relabel and re-enable it.
	 */
	Button getCodeButton;
	private Button submitButton;
	private TextView titleView;
	/**
	 * Built in onCreate for 59000 ms with 1000 ms ticks; cancelled in onDestroy.
	 */
	EmailCountDownTimer countDownTimer;

	/** 初始化界面 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_verify_mail);
		setPageCode(PAGE_CODE);
		initViews();
		countDownTimer = new EmailCountDownTimer(59000, 1000);
		initListeners();
		// A prefilled address is locked and greyed with its clear control off; otherwise the field
		// is cleared and made editable in black.
		if (!CB_Util.isNull(UserSession.searchKeyword)) {
			emailEdit.setText(UserSession.searchKeyword);
			emailEdit.setFocusable(false);
			emailEdit	.setEnabled(false);
			emailEdit.setTextColor(0xff999999);
			emailEdit.disableClear();
		}else {
			emailEdit.setText("");
			emailEdit.setFocusable(true);
			emailEdit	.setEnabled(true);
			emailEdit.setTextColor(0xff000000);
			emailEdit.enableClear();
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
		
		backView = (ImageView) findViewById(R.id.iv_back_activity_verify_mail);
		emailEdit = (CB_EditText) findViewById(R.id.et_mail);
		emailEdit.setHint("请输入已绑定的邮箱");	
		verifyCodeEdit = (CB_EditText) findViewById(R.id.et_ver_mail);
		getCodeButton = (Button) findViewById(R.id.bt_get_verify_mail);
		submitButton = (Button) findViewById(R.id.bt_verification_mail);
		
		titleView = (TextView) findViewById(R.id.tv_title_activity_verify_mail);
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


			case R.id.iv_back_activity_verify_mail:
				trackClick("0");
				this.finish();
				break;

			// 获取验证码
			case R.id.bt_get_verify_mail:
				trackClick("3");
				// Only an exactly empty field is rejected. Otherwise the button is greyed before
				// the request goes out.
				if (emailEdit.getText().toString().equals("")) {
					CustomToast.showStatusToast(this, "请输入邮箱",false);
				} else {
					CB_Util.updateVerificationBtnStyle(getCodeButton, false);
					RequestParams getMailMessageCertifyCodeParams = new RequestParams();
					getMailMessageCertifyCodeParams.put("session_id", UserSession.sessionId);
					getMailMessageCertifyCodeParams.put("receive",  emailEdit.getText().toString());
					HttpClient.getInstance().postWithContext(ApiUrls.SEND_VERIFY_CODE,getMailMessageCertifyCodeParams, this.getApplicationContext(),new ForgetEmailSendCodeCallback(this));
				}
				break;

			// 验证
			case R.id.bt_verification_mail:
				trackClick("4");
				// The address and the code are sent as typed, with no checks in this method.
				RequestParams checkEmailMessageCertifyCodeParams = new RequestParams();
				checkEmailMessageCertifyCodeParams.put("session_id",UserSession.sessionId);
				checkEmailMessageCertifyCodeParams.put("receive",emailEdit.getText().toString());
				checkEmailMessageCertifyCodeParams.put("verify_code",verifyCodeEdit.getText().toString());
				HttpClient.getInstance().postWithContext(ApiUrls.CHECK_VERIFY_CODE,checkEmailMessageCertifyCodeParams, this.getApplicationContext(),new ForgetEmailVerifyCallback(this));
				break;
			default:
				break;
			}
		}
	}
	
	class EmailCountDownTimer extends CountDownTimer {
		public EmailCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// When the countdown ends, the button gets a retry label, is restyled as active and
			// becomes clickable again.
			getCodeButton.setText("重新获取验证码");
			CB_Util.updateVerificationBtnStyle(getCodeButton, true);
			getCodeButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// With a 59000 ms start, millisUntilFinished / 1000 is at most 59, so the modulo chain
			// leaves it unchanged. For example, 42500 ms gives 42 and shows "42秒".
			long leftsecond = millisUntilFinished / 1000 % 31536000 % 2592000 % 86400 % 3600 % 60;
			getCodeButton.setText(leftsecond + "秒");
			// The button stays unclickable on every tick until onFinish.
			getCodeButton.setClickable(false);

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		countDownTimer.cancel();
	}

}
