/*
 * Handles the reply to the request that emails a verification code on FogetPsw_emailActivity. A
 * successful CommonBean starts the activity's countdown timer. A null or unsuccessful reply shows
 * an email-error toast and restores the get-code button. A network failure, or any exception while
 * handling, also restores the button through CB_Util.updateVerificationBtnStyle with true.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;

class ForgetEmailSendCodeCallback extends JsonCallback<CommonBean> {
	 final FogetPsw_emailActivity activity;

	    ForgetEmailSendCodeCallback(FogetPsw_emailActivity activity) {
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
				// The button is not restored on this path.
				activity.countDownTimer.start();
			} else {
				CustomToast.showStatusToast(activity, "邮箱输入错误", false);
				CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
			}
		} catch (Exception e) {
			// Any exception from the timer or the toast still restores the button, so the user can
			// retry.
			CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
		}
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
    	CB_Util.updateVerificationBtnStyle(activity.getCodeButton, true);
    }
}
