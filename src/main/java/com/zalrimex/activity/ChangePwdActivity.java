/*
 * Lets a signed-in user change their password through three fields: old, new and repeated new.
 * Each field has an eye icon that toggles visibility through CB_Util.pass_show_or_hide. On confirm
 * the trimmed inputs are checked locally. Only when all checks pass is the old password, the new
 * password and the session id posted to ApiUrls.CHANGE_PASSWORD, with ChangePwdCallback handling
 * the reply. Clicks are ignored unless CB_Activity.finishing is true.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;

public class ChangePwdActivity extends BasicActivity implements View.OnClickListener {
	private ImageView backButton;
	private EditText oldPwdInput, newPwdInput, newPwdConfirmInput;
	private ImageView oldPwdToggle, newPwdToggle, newPwdConfirmToggle;
	private Button confirmButton;

	private static final String pageId = "25";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		setPageName(pageId);
		// initViews must precede initListeners, which attaches handlers to the views found here.
		initViews();
		initData();
		initListeners();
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
	protected void initViews() {
		backButton = (ImageView) findViewById(R.id.tv_back_activity_change_pwd);
		oldPwdInput = (EditText) findViewById(R.id.et_old_psw);
		newPwdInput = (EditText) findViewById(R.id.et_new_psw);
		newPwdConfirmInput = (EditText) findViewById(R.id.et_new_psw_twice);
		oldPwdToggle = (ImageView) findViewById(R.id.img_old_pass_show);
		newPwdToggle = (ImageView) findViewById(R.id.img_new_pass_show);
		newPwdConfirmToggle = (ImageView) findViewById(R.id.img_new_re_pass_show);
		confirmButton = (Button) findViewById(R.id.bt_confirm);
	}

	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		oldPwdToggle.setOnClickListener(this);
		newPwdToggle.setOnClickListener(this);
		newPwdConfirmToggle.setOnClickListener(this);
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		if (CB_Activity.finishing) {
			switch (v.getId()) {
			case R.id.tv_back_activity_change_pwd:
				trackEvent("0");
				finish();
				break;
			case R.id.img_old_pass_show:
				trackEvent("3");
				CB_Util.pass_show_or_hide(oldPwdInput, oldPwdToggle);
				break;
			case R.id.img_new_pass_show:
				trackEvent("6");
				CB_Util.pass_show_or_hide(newPwdInput, newPwdToggle);
				break;
			case R.id.img_new_re_pass_show:
				trackEvent("9");
				CB_Util.pass_show_or_hide(newPwdConfirmInput, newPwdConfirmToggle);
				break;
			case R.id.bt_confirm:
				trackEvent("10");
				// All three inputs are trimmed, so leading and trailing spaces are neither counted
				// nor sent.
				String oldPwd = oldPwdInput.getText().toString().trim();
				String newPwd = newPwdInput.getText().toString().trim();
				String newPwdConfirm = newPwdConfirmInput.getText().toString()
						.trim();
				// The trimmed new password must be 6 to 16 characters inclusive; e.g. "abc12" (5
				// characters) is rejected with a toast before any other check.
				int length = newPwd.length();
				if (length<6||length>16) {
					CustomToast.showStatusToast(this, "密码为6-16位！", false);
					return;
				}
				// This runs after the length rule, so a too-short mismatch reports only the length
				// error.
				if (!newPwd.equals(newPwdConfirm)) {
					CustomToast.showStatusToast(this, "新密码与确认密码不一致，\n请重新录入", false);
					return;
				}
				// Last check: a new password equal to the old one is refused without a request.
				if (newPwd.equals(oldPwd)) {
					CustomToast.showStatusToast(this, "新密码不能与旧密码一样！", false);
					return;
				}
				RequestParams params = new RequestParams();
				params.put("old_password", oldPwd);
				params.put("password", newPwd);
				params.put("session_id", UserSession.sessionId);
				// This post overload also takes the activity itself, before the callback.
				HttpClient.getInstance().post(ApiUrls.CHANGE_PASSWORD, params,  this, new ChangePwdCallback(this));
				break;
			default:
				break;
			}
		}

	}
}
