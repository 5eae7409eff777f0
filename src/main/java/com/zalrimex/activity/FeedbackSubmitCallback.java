/*
 * Handles the feedback submission reply. Any successful response, whatever it contains, shows a
 * success toast and closes FeedbackActivity; the body is never read. A network failure only shows
 * the generic prompt and leaves the page open.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;

class FeedbackSubmitCallback extends JsonCallback {
    final FeedbackActivity activity;

    FeedbackSubmitCallback(FeedbackActivity activity) {
        super();
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        handleFeedbackResult((String) t);
    }

    public void handleFeedbackResult(String t) {
        CustomToast.showStatusToast(activity.getApplicationContext(), "反馈请求成功", true);
        activity.finish();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
