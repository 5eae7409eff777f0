/*
 * Handles the server reply to setting a pay password from the forgotten-password flow. onSuccess
 * hands the CommonBean to onForgetPayPwdResult, which shows a toast and closes the screen when the
 * bean reports success. Network failures only show the generic network-failure prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

class ForgetPayPwdCallback extends com.net.http.JsonCallback<CommonBean> {
    final SetPayPwdFromForgetPayPwd activity;

    ForgetPayPwdCallback(SetPayPwdFromForgetPayPwd activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(CommonBean result) {
        onForgetPayPwdResult(result);
    }

    /**
     * instanceof is false for null, so a null bean takes the outer else branch without calling
     * isSuccessful().
     */
    public void onForgetPayPwdResult(CommonBean submitPayPwdBean) {
        if (submitPayPwdBean instanceof CommonBean) {
            if (submitPayPwdBean != null && submitPayPwdBean.isSuccessful()) {
                CustomToast.showStatusToast(this.activity, "设置成功", true);
                // Success closes the screen; every failure goes to the activity's showSetPwdFailed().
                this.activity.finish();
            } else {
                this.activity.showSetPwdFailed();
            }
        } else {
            this.activity.showSetPwdFailed();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
