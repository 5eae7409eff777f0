/*
 * Handles the email verification reply on FogetPsw_emailActivity. A successful CommonBean shows a
 * toast, opens SetPayPwdFromForgetPayPwd and closes the current page. A null or unsuccessful reply
 * calls showVerifyFailed instead.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ActivityJump;
import com.zalrimex.util.PromptUtil;

class ForgetEmailVerifyCallback extends JsonCallback<CommonBean> {
	 final FogetPsw_emailActivity activity;

	    ForgetEmailVerifyCallback(FogetPsw_emailActivity activity) {
	        super();
	        this.activity = activity;
	        // Nuwa热修复引用
	        Class<Hack> hackClass = Hack.class;
	    }

	    @Override
    public void onSuccess(CommonBean t) {
        handleEmailVerifyResult(t);
    }

    public void handleEmailVerifyResult(CommonBean t) {
    	// A null reply fails instanceof and reaches the last else, so showVerifyFailed still runs.
    	if (t instanceof CommonBean ) {
    		CommonBean post=t;
    		if (null != post) {
    			if (post.isSuccessful()) {
					CustomToast.showStatusToast(activity, "验证成功", true);
					 // The next page is started before finish, while this activity is still usable
					 // as the launching context.
					 ActivityJump.NormalJump(activity, SetPayPwdFromForgetPayPwd.class);
            		 activity.finish();
				} else {
					activity.showVerifyFailed();
				}
    		}else {
				activity.showVerifyFailed();
			}
		}else {
			activity.showVerifyFailed();
		}
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Network failure only shows the prompt and does not call showVerifyFailed.
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
