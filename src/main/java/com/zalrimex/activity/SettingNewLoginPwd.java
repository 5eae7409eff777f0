/*
 * Forgot-password step where the user types a new login password. onCreate reuses the shared order
 * header: it sets the title, hides the back and cancel texts and leaves the back image to finish
 * the activity. The eye icon toggles the input through CB_Util. Submission is handed to
 * ChangePasswordClickListener, which gets this activity; passwordInput and showPwdButton are
 * package-visible.
 */
package com.zalrimex.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_EditText;
import com.zalrimex.util.CB_Util;
import com.net.http.RequestParams;

/**
 * 设置新密码
 */

public class SettingNewLoginPwd extends CB_Activity {
	CB_EditText passwordInput;//输入框
	private Button submitButton;//提交按钮
	private TextView titleText,cancelText,backText;
	private ImageView backButton;
	ImageView showPwdButton;

	/**
	 * Never assigned in this class.
	 */
	RequestParams requestParams;//请求参数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_final_forget_login_pwd);

		passwordInput = (CB_EditText) findViewById(R.id.et_newloginpwd);
		showPwdButton = (ImageView) findViewById(R.id.img_login_pass_show);
		submitButton = (Button) findViewById(R.id.bt_change);
		//标题获取/初始化
		titleText = (TextView) findViewById(R.id.tv_order_header_xiangqing);
		titleText.setText("填写新密码");
		cancelText = (TextView) findViewById(R.id.tv_order_cancle);
		backText = (TextView) findViewById(R.id.tv_order_header_back);
		backButton = (ImageView) findViewById(R.id.iv_order_header_back);
		// Only the text parts of the header are hidden; the back image stays and handles going
		// back.
		backText.setVisibility(View.GONE);
		cancelText.setVisibility(View.GONE);
		
		showPwdButton.setOnClickListener(new OnClickListener() { //设置密码可见与不可见
					public void onClick(View v) {
						CB_Util.pass_show_or_hide(passwordInput, showPwdButton);

					}
				});

		backButton.setOnClickListener(new OnClickListener() { //返回按钮被点击
					
					public void onClick(View v) {
						finish();
					}
				});
		
		// 提交按钮被点击
		submitButton.setOnClickListener(new ChangePasswordClickListener(this));
	}
}
