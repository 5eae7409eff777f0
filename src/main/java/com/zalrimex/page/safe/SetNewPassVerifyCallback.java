/*
 * Handles the reply to the code check on the set-new-password screen. processResult parses the
 * body, and a "flag" of "1" hands control to activity.proceedToReset. Any other flag, a parse
 * error or an onFailure call runs stopLoading(true, "确认") and shows a dialog. For a wrong flag the
 * wrong-code text shows only when CB_Util.isHaveErrorMessage returns false.
 */
package com.zalrimex.page.safe;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 验证验证码回调
 */
@NBSInstrumented
class SetNewPassVerifyCallback extends JsonCallback {

    final ActivitySetNewPass activity;

    SetNewPassVerifyCallback(ActivitySetNewPass activity) {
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
        VLog.i("验证验证码" + response);

        try {
            JSONObject result = NBSJSONObjectInstrumentation.init(response);
            // getString throws when "flag" is absent, so a reply without it goes to the catch and
            // shows the server-data dialog.
            String flag = result.getString("flag");
            if (flag.equals("1")) {
                // The success branch does not call stopLoading here; what follows is left to
                // proceedToReset.
                activity.proceedToReset();
            } else {
                // The else branch, the catch and onFailure each call stopLoading(true, "确认")
                // before their dialog.
                activity.stopLoading(true, "确认");
                if (false == CB_Util.isHaveErrorMessage(activity, result)) {
                    activity.messageDialog.show(null, "验证码输入错误",
                            "关闭",
                            activity.finishOnClose);
                }
            }
        } catch (Exception e) {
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
