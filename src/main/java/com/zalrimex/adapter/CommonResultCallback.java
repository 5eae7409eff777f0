/*
 * Network callback for an AddressManagerAdapter row operation: it carries the row's view, parent,
 * position and type code so that a successful CommonBean closes the adapter's deleteDialog and
 * forwards those values to the adapter's listener. A null or unsuccessful body shows a failure
 * toast and a transport failure shows PromptUtil's network prompt; neither path closes the dialog.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.bean.CommonBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

class CommonResultCallback extends JsonCallback<CommonBean> {
    final AddressManagerAdapter adapter;
    final View anchorView;
    final ViewGroup parent;
    final int position;
    final int typeCode;
    final Context context;

    CommonResultCallback(AddressManagerAdapter adapter, View anchorView, ViewGroup parent, int position, int typeCode, Context context) {
        this.adapter = adapter;
        this.anchorView = anchorView;
        this.parent = parent;
        this.position = position;
        this.typeCode = typeCode;
        this.context = context;
    }

    @Override
    public void onSuccess(CommonBean responseBodyVO) {
        handleResult(responseBodyVO);
    }

    public void handleResult(CommonBean modifyResult2) {
        if (modifyResult2 == null || !modifyResult2.isSuccessful()) {
            CustomToast.showStatusToast(context, "", false);
        } else {
            // The dialog is dismissed before the listener runs, so the listener acts with the
            // dialog already gone.
            adapter.deleteDialog.dismiss();
            adapter.listener.onClick(anchorView, parent, position, typeCode, "");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        PromptUtil.netFail(context);
    }
}
