/*
 * Handles the server reply to deleting an address. The activity closes only on a successful
 * CommonBean. A rejected reply gives a status toast, and a transport failure gives the
 * network-failure prompt.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

class ModifyAddressDeleteCallback extends JsonCallback<CommonBean> {
    final ModifyAddressActivity activity;

    ModifyAddressDeleteCallback(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    @Override
    public void onSuccess(CommonBean obj) {
        handleDeleteResult(obj);
    }

    public void handleDeleteResult(CommonBean commonBean) {
        // A null body counts as failure, and the activity stays open so the user can try again.
        if (commonBean == null || !commonBean.isSuccessful()) {
            CustomToast.showStatusToast(this.activity, "删除失败", false);
        } else {
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(int i, String str) {
        // Reached when the request itself fails, not when the server says no.
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
