/*
 * Receives the order submit reply for WriteOrderFormActivity and closes its progress dialog. A
 * non-empty response is then passed, with the original request params, to the static
 * WriteOrderFormActivity.handleOrderResponse.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.util.PromptUtil;

class OrderSubmitCallback extends JsonCallback {
    private final WriteOrderFormActivity activity;
    private final RequestParams params;

    OrderSubmitCallback(WriteOrderFormActivity activity, RequestParams params) {
        super();
        this.activity = activity;
        this.params = params;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object s) {
        this.handleResult((String) s);
    }

    public void handleResult(String response) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }

        // An empty response is dropped silently after the dialog closes, and no toast is shown on
        // that path.
        if (!StringUtils.isEmpty(response)) {
            WriteOrderFormActivity.handleOrderResponse(activity, params, response);
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        // The dialog is dismissed first on both the reply path and the failure path, so it never
        // stays open after either.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
