/*
 * Handles the reply to setting a pay password for the first time. A successful CommonBean shows
 * "设置成功" and closes SetPayPwdActivity. A null or unsuccessful bean leaves the screen open with a
 * "设置失败，请重新输入" toast so the user can enter the password again. Network failures show the generic
 * prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

class SetPayPwdCallback extends com.net.http.JsonCallback<CommonBean> {
    final SetPayPwdActivity activity;

    SetPayPwdCallback(SetPayPwdActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(CommonBean result) {
        onSetPayPwdResult(result);
    }

    public void onSetPayPwdResult(CommonBean setPayPwdBean) {
        if (setPayPwdBean instanceof CommonBean) {
            if (setPayPwdBean != null && setPayPwdBean.isSuccessful()) {
                CustomToast.showStatusToast(this.activity, "设置成功", false);
                this.activity.finish();
            } else {
                CustomToast.showStatusToast(this.activity, "设置失败，请重新输入", false);
            }
        } else {
            CustomToast.showStatusToast(this.activity, "设置失败，请重新输入", false);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
