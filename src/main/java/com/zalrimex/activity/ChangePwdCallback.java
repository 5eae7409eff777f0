package com.zalrimex.activity;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

/**
 * Handles the change-password result. Only success closes the screen.
 */
class ChangePwdCallback extends JsonCallback<CommonBean> {
    final ChangePwdActivity activity;

    ChangePwdCallback(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonBean response) {
        handleChangePwdResponse(response);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }

    public void handleChangePwdResponse(CommonBean object) {
        // A null result is shown as a plain failure.
        if (null == object || !(object instanceof CommonBean)) {
            CustomToast.showStatusToast(activity, "修改失败", false);
            return;
        }
        if (object.isSuccessful()) {
            CustomToast.showStatusToast(activity, "修改成功", true);
            activity.finish();
        } else {
            // 4200 gets its own message, the wrong old password. Every other code shows the
            // general failure text.
            if ("4200".equals(object.getErron())) {
                CustomToast.showStatusToast(activity, "修改失败，原密码输入错误", false);
            } else {
                CustomToast.showStatusToast(activity, "修改失败", false);
            }
        }
    }
}
