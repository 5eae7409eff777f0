/*
 * Handles the server reply to a review submitted from EvaluateAndOrderActivity. The reply string
 * is parsed as JSON and its flag picks between a success toast and a failure toast; on success the
 * activity is told and then closed. A reply that cannot be parsed, or has no flag, is sent to
 * ErrorLog together with the request parameters, and the page is closed. A network failure only
 * shows the generic prompt.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PromptUtil;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class CommentSubmitCallback extends JsonCallback {
    final EvaluateAndOrderActivity activity;

    /**
     * Kept only so the request parameters can go into the error report.
     */
    final RequestParams request;

    CommentSubmitCallback(EvaluateAndOrderActivity activity, RequestParams request) {
        super();
        this.activity = activity;
        this.request = request;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        handleCommentResult((String) t);
    }

    public void handleCommentResult(String t) {
        VLog.i("评论成功：" + t);
        JSONObject obj;
        try {
        	obj = NBSJSONObjectInstrumentation.init(t);
            // getString throws JSONException when flag is missing, which lands in the
            // already-reviewed branch; any value but "1", such as "0", shows the failure toast and
            // keeps the page open.
            if (obj.getString("flag").equals("1")) {
                CustomToast.showStatusToast(activity, "评论成功", true);
                // onCommentSuccess runs before finish, so the activity is still live when it
                // reacts.
                activity.onCommentSuccess();
                activity.finish();
            } else {
                CustomToast.showStatusToast(activity, "评论失败", false);
            }
        } catch (JSONException e) {
            // 返回内容不是JSON时按已评论处理
            CustomToast.showStatusToast(activity, "该商品已评论", false);
            ErrorLog.getInstance().sendMessage(ApiUrls.SAVE_REVIEW_URL, t,
                    e, request, activity);
            activity.finish();
        }catch (Exception e) {
        	// Any other exception closes the page with no toast and no log.
        	activity.finish();
		}
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
