/*
 * Network callback for the verification-code login request. A successful response string is logged
 * and then passed to the activity's loginWithCode, together with the views and flag given to the
 * constructor.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.util.VLog;

class CodeLoginCallback extends JsonCallback {

	final boolean	flag;
	final BeanViews	views;
	final ActivityLogin activity;
	
	CodeLoginCallback(ActivityLogin activity, BeanViews views, boolean flag){
		this.activity = activity;
		this.views = views;
		this.flag = flag;
		Class<Hack> c = Hack.class;
	}
	
	@Override
	public void onSuccess(Object t) {
		handleCodeLogin((String) t);
	}
	
	public void handleCodeLogin(String result) {
		VLog.i("验证码登录：" + result);
		activity.loginWithCode(result, views, flag);
	}

	@Override
	public void onFailure(int errorNo, String err) {
		// On failure the login button is made clickable again and gets its login label back, so
		// the user can retry.
		activity.showTips("登录失败\n请稍后再试");
		views.getBt_login().setClickable(true);
		views.getBt_login().setText("登录");
	}
	
}
