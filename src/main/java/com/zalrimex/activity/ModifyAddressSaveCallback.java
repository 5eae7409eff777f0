/*
 * Handles the server reply to saving an edited address. The activity closes only on a successful
 * CommonBean.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CommonBean;

class ModifyAddressSaveCallback extends JsonCallback<CommonBean> {
    final ModifyAddressActivity activity;

    ModifyAddressSaveCallback(ModifyAddressActivity modifyAddressActivity) {
        this.activity = modifyAddressActivity;
    }

    @Override
    public void onSuccess(CommonBean obj) {
        handleResponse(obj);
    }

    public void handleResponse(CommonBean commonBean) {
        if (commonBean == null || !commonBean.isSuccessful()) {
            // A null or unsuccessful body goes to showEditFailed, and the screen stays open.
            this.activity.showEditFailed();
        } else {
            this.activity.finish();
        }
    }

    @Override
    public void onFailure(int i, String str) {
        // A transport failure also goes to showEditFailed, so the user sees the same message for
        // both kinds of failure.
        this.activity.showEditFailed();
    }
}
