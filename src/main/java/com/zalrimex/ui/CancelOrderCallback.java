/*
 * Reports the result of a cancel-order request. A network failure gets the standard prompt, a
 * successful response shows its success message and tells the dialog's listener, and a rejected
 * one shows its error message.
 */
package com.zalrimex.ui;

import com.zalrimex.bean.CommonBeanForNewInterface;
import com.zalrimex.util.PromptUtil;
import com.net.http.JsonCallback;

class CancelOrderCallback extends JsonCallback<CommonBeanForNewInterface> {
    final CancelOrderDialog dialog;

    CancelOrderCallback(CancelOrderDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onSuccess(CommonBeanForNewInterface obj) {
        handleCancelResult(obj);
    }

    @Override
    public void onFailure(int code, String msg) {
        PromptUtil.netFail(dialog.context);
    }

    public void handleCancelResult(CommonBeanForNewInterface bean) {
        // A null response does nothing, and the listener is only called on success, with true.
        if (bean != null) {
            if (bean.isSuccessful()) {
                PromptUtil.prompt(dialog.context, bean.getSuccess_message(), true);
                if (dialog.listener != null) {
                    dialog.listener.onResult(true);
                }
            } else {
                PromptUtil.prompt(dialog.context, bean.getError_message());
            }
        }
    }
}
