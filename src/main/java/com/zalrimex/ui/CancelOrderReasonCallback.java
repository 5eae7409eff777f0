/*
 * Handles the reason-list response for CancelOrderDialog. On success it shows the dialog's buttons
 * and passes the reasons to the list; a rejected response shows its error message, and a network
 * failure the standard prompt.
 */
package com.zalrimex.ui;

import android.view.View;

import com.zalrimex.bean.CancelOrderBean;
import com.zalrimex.bean.CancelOrderReasonBean;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

import java.util.List;

class CancelOrderReasonCallback extends JsonCallback<CancelOrderReasonBean> {
    final CancelOrderDialog dialog;

    CancelOrderReasonCallback(CancelOrderDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onSuccess(CancelOrderReasonBean obj) {
        handleReasonResponse(obj);
    }

    @Override
    public void onFailure(int code, String msg) {
        PromptUtil.netFail(dialog.context);
    }

    public void handleReasonResponse(CancelOrderReasonBean bean) {
        // A null response is ignored, so the buttons stay as they were.
        if (bean != null && bean.isSuccessful()) {
            dialog.cancelButtons.setVisibility(View.VISIBLE);
            List<CancelOrderBean> reasons = bean.getData();
            dialog.showCancelReasons(reasons);
        } else if (bean != null) {
            PromptUtil.prompt(dialog.context, bean.getError_message());
        }
    }
}
