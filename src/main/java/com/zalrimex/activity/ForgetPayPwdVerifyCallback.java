package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.PromptUtil;

class ForgetPayPwdVerifyCallback extends JsonCallback<CommonBean> {
	final ForgetPayPwdActivity activity;

    ForgetPayPwdVerifyCallback(ForgetPayPwdActivity activity) {
        super();
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

	 @Override
    public void onSuccess(CommonBean t) {
        handleVerifyResult(t);
    }

    public void handleVerifyResult(CommonBean t) {
			// A null reply fails instanceof and goes to showVerifyFailed. On success the page jumps
			// to SetPayPwdFromForgetPayPwd and closes.
			if (t instanceof CommonBean) {
				CommonBean post = t;
				if (null != post && post.isSuccessful()) {
					CustomToast.showStatusToast(activity, "验证成功", true);
					ActivityJump.NormalJump(activity,SetPayPwdFromForgetPayPwd.class);
					activity.finish();
				} else {
					activity.showVerifyFailed();
				}
			} else {
				activity.showVerifyFailed();
			}
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Network failure only prompts; showVerifyFailed is not called.
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
