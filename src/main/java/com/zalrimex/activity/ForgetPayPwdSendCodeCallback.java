/*
 * Handles the reply to the request that sends a verification code for ForgetPayPwdActivity. A
 * successful CommonBean starts the countdown timer. A null or unsuccessful reply restores the
 * get-code button and shows a phone-number error toast. A network failure or any exception
 * restores the button only.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;

class ForgetPayPwdSendCodeCallback extends JsonCallback<CommonBean> {
	final ForgetPayPwdActivity activity;

	ForgetPayPwdSendCodeCallback(ForgetPayPwdActivity activity) {
		super();
		this.activity = activity;
		// Nuwa热修复引用
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onSuccess(CommonBean t) {
		handleSendCodeResult(t);
	}

	public void handleSendCodeResult(CommonBean t) {
		try {
				if (null != t && t.isSuccessful()) {
					activity.countDownTimer.start();
				} else {
					// The button is restored before the toast, so a failing toast does not leave
					// the button disabled.
					CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
					CustomToast.showStatusToast(activity, "手机号输入错误", false);
				}
			} catch (Exception e) {
				CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
			}
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
	}
}
