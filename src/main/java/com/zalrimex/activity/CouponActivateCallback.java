/*
 * Reports the result of a coupon activation request sent from CouponExchangeClickListener,
 * reaching the activity and dialog through that listener. A successful result closes the dialog
 * and calls loadCoupons on CouponsActivity. A failed result leaves the dialog open so another
 * number can be entered.
 */
package com.zalrimex.activity;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;
import com.common.tools.StringUtils;

class CouponActivateCallback extends JsonCallback<CommonBean> {
    final CouponExchangeClickListener outer;

    CouponActivateCallback(CouponExchangeClickListener couponExchangeClickListener) {
        this.outer = couponExchangeClickListener;
    }

    public void onSuccess(CommonBean t) {
        handleActivateResult(t);
    }

    public void handleActivateResult(CommonBean object) {
        if (object == null || !object.isSuccessful()) {
            // A null bean or an empty error_message falls back to a fixed failure text; otherwise
            // the server's error_message is shown as given.
            if (object == null || StringUtils.isEmpty(object.getError_message())) {
                CustomToast.showStatusToast(this.outer.activity, "激活失败，请重新输入卡号", true);
            } else {
                CustomToast.showStatusToast(this.outer.activity, object.getError_message(), true);
            }
        } else {
            CustomToast.showStatusToast(this.outer.activity, "激活成功", true);
            this.outer.dialog.dismiss();
            this.outer.activity.loadCoupons();
        }
    }

    public void onFailure(int code, String msg) {
        PromptUtil.netFail(this.outer.activity.getApplicationContext());
    }
}
