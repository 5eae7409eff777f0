/*
 * Network callback for the password login request. The response string is logged and passed to the
 * activity's loginWithPassword with a null first argument, the literal "1", and the stored views
 * and flag. AppGlobals.isUpdating is then set to true.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.util.VLog;

class PasswordLoginCallback extends JsonCallback {

	final boolean	flag;
	final BeanViews	views;
	final ActivityLogin activity;
	
	PasswordLoginCallback(ActivityLogin activity, BeanViews views, boolean flag){
		this.activity = activity;
		this.views = views;
		this.flag = flag;
		Class<Hack> c = Hack.class;
	}
	
	@Override
	public void onSuccess(Object t) {
		handlePasswordLogin((String) t);
	}
	
	public void handlePasswordLogin(String result) {
		VLog.i("密码登录：" + result);
		activity.loginWithPassword(null, result, "1", views, flag);
		AppGlobals.isUpdating = true;
	}

	@Override
	public void onFailure(int errorNo, String err) {
		// Failure re-enables the login button and restores its label, so another attempt can be
		// made.
		activity.showTips("登录失败\n请稍后再试");
		views.getBt_login().setClickable(true);
		views.getBt_login().setText("登录");
	}
	
}
