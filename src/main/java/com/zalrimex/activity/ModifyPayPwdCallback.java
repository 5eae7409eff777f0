/*
 * Handles the reply to changing an existing pay password. A successful CommonBean shows "修改成功" and
 * closes SetPayPwdActivity. A null or unsuccessful bean calls showModifyFailed(). A network
 * failure shows only the generic prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

class ModifyPayPwdCallback extends com.net.http.JsonCallback<CommonBean> {
    final SetPayPwdActivity activity;

    ModifyPayPwdCallback(SetPayPwdActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(CommonBean result) {
        onModifyPayPwdResult(result);
    }

    /**
     * A null bean fails the instanceof test, so it reaches showModifyFailed() without
     * isSuccessful() being called.
     */
    public void onModifyPayPwdResult(CommonBean modifyPayPwdBean) {
        if (modifyPayPwdBean instanceof CommonBean) {
            if (modifyPayPwdBean != null && modifyPayPwdBean.isSuccessful()) {
                CustomToast.showStatusToast(this.activity, "修改成功", true);
                this.activity.finish();
            } else {
                this.activity.showModifyFailed();
            }
        } else {
            this.activity.showModifyFailed();
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
