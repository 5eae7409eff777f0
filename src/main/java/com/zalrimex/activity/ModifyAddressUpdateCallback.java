/*
 * Handles the server reply to an address update request. The activity closes only on a successful
 * CommonBean.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;
import com.zalrimex.util.PromptUtil;

class ModifyAddressUpdateCallback extends JsonCallback<CommonBean> {
    final ModifyAddressActivity activity;

    ModifyAddressUpdateCallback(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    @Override
    public void onSuccess(CommonBean obj) {
        handleResponse(obj);
    }

    public void handleResponse(CommonBean commonBean) {
        if (commonBean == null || !commonBean.isSuccessful()) {
            // A null or unsuccessful body goes to showSetFailed, and the screen stays open.
            this.activity.showSetFailed();
        } else {
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(int i, String str) {
        // A transport failure shows the generic network prompt instead of showSetFailed.
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
