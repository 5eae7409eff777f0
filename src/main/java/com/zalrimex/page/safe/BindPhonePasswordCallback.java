/*
 * Handles the reply to the bind-phone-and-set-password request. processResult parses the body and
 * checks "code". On "10000" it shows a success toast, finishes the activity and updates shared
 * state in CB_Util and AppGlobals. Any other code, a parse error or an onFailure call instead runs
 * stopLoading(true, "确认") and shows a failure dialog, with the generic message gated by
 * CB_Util.isHaveErrorMessage returning false.
 */
package com.zalrimex.page.safe;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 绑定手机并设置密码回调
 */
@NBSInstrumented
class BindPhonePasswordCallback extends JsonCallback {
    final ActivityBindPhoneAndPass activity;

    BindPhonePasswordCallback(ActivityBindPhoneAndPass activity) {
        this.activity = activity;
        // 引用热修复的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        processResult((String) response);
    }

    public void processResult(String response) {
        VLog.i("绑定手机并设置密码:" + response);

        try {
            JSONObject result = NBSJSONObjectInstrumentation.init(response);
            // org.json's getString throws when "code" is missing instead of returning null, so
            // that case goes to the catch.
            String code = result.getString("code");
            if ("10000".equals(code)) {
                // 绑定手机成功
                CustomToast.showStatusToast(activity, "设置成功", true);
                // finish() only schedules the teardown and does not stop this method, so the calls
                // below still run with the activity as their context.
                activity.finish();
                CB_Util.setHavePass(activity);
                AppGlobals.city = activity.phoneEdit.getText().toString().trim();
                // The shared isUpdating flag is raised here and nowhere in this class is it
                // cleared.
                AppGlobals.isUpdating = true;

            } else {
                // The else branch, the catch and onFailure each call stopLoading(true, "确认")
                // before their dialog, so no failure branch skips it.
                activity.stopLoading(true, "确认");
                if (false == CB_Util.isHaveErrorMessage(activity, result)) {
                    activity.messageDialog.show(null, "密码设置失败",
                            "关闭",
                            activity.finishOnClose);
                }
            }
        } catch (Exception e) {
            // JSON syntax errors and a missing "code" key both end here and get the same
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
