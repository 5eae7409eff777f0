/*
 * Handles the reply to the final set-password request. processResult parses the body and reads
 * "flag". On "1" it shows a success toast, finishes the activity, calls CB_Util.setHavePass and
 * raises AppGlobals.isUpdating. Any other flag, a parse error or onFailure runs stopLoading(true,
 * "确认") and shows a failure dialog, with the generic text only when CB_Util.isHaveErrorMessage
 * returns false.
 */
package com.zalrimex.page.safe;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 设置密码回调
 */
@NBSInstrumented
class SetPassResultCallback extends JsonCallback {

    final ActivitySetPass activity;

    SetPassResultCallback(ActivitySetPass activity) {
        this.activity = activity;
        // 引用热修复的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast runs before processResult's try block, so only a String body reaches the JSON
        // handling.
        processResult((String) response);
    }

    public void processResult(String response) {
        try {
            JSONObject result = NBSJSONObjectInstrumentation.init(response);
            String code = result.getString("flag");
            if (code.equals("1")) {
                CustomToast.showStatusToast(activity, "密码设置成功", true);
                // finish() only schedules the teardown, so setHavePass and the flag below still
                // run, with the activity as their context.
                activity.finish();
                CB_Util.setHavePass(activity);
                AppGlobals.isUpdating = true;
            } else {
                // The else branch, the catch and onFailure each call stopLoading(true, "确认")
                // before their dialog.
                activity.stopLoading(true, "确认");
                if (false == CB_Util.isHaveErrorMessage(activity, result)) {
                    activity.messageDialog.show(null, "密码设置失败",
                            "关闭",
                            activity.finishOnClose);
                }
            }
        } catch (Exception e) {
            // JSON syntax errors and a missing "flag" key both end here and get the same
            // server-data dialog.
            CB_Util.showException(e);
            activity.stopLoading(true, "确认");
            activity.messageDialog.show(null, "服务器数据异常\n请稍后再试",
                    "关闭",
                    activity.finishOnClose);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.stopLoading(true, "确认");
        activity.messageDialog.show(null, "服务器数据异常\n请稍后再试",
                "关闭",
                activity.finishOnClose);
    }
}
