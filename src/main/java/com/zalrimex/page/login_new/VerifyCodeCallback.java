/*
 * Callback for a request that sends either an SMS or a voice verification code, chosen by isSms.
 * On success it logs the result and forwards it, with isSms, to the fragment's
 * handleSendCodeResult.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.util.VLog;

class VerifyCodeCallback extends JsonCallback {

	final FragmentLoginVerify	verifyFragment;
	final boolean				isSms; // true为是短信验证码，false为语音验证码

	VerifyCodeCallback(FragmentLoginVerify verifyFragment, boolean isSms) {
		this.verifyFragment = verifyFragment;
		this.isSms = isSms;
		Class<Hack> c = Hack.class;
	}

	@Override
	public void onSuccess(Object t) {
		handleVerifyCodeResult((String) t);
	}

	public void handleVerifyCodeResult(String result) {
		VLog.i(isSms ? "获取短信验证码" + result : "获取语音验证码" + result);
		verifyFragment.handleSendCodeResult(isSms, result);
	}

	@Override
	public void onFailure(int errorNo, String err) {
		// Only the SMS case resets the get-code button on failure. Both cases show a server-error
		// tip through the fragment's login activity.
		if (isSms) {
			verifyFragment.resetGetVerifyButton();
		}
		verifyFragment.loginActivity.showTips("服务器数据异常\n请稍后再试");
	}
}
