/*
 * Handles the reply to a request for an email verification code on the set-new-password screen.
 * processResult parses the body, and a "flag" of "1" starts the activity's smsTimer. Any other
 * flag calls resetCountdown and, when CB_Util.isHaveErrorMessage returns false, shows either a
 * check-the-email dialog or a contact-support dialog. Parse errors and onFailure also reset the
 * countdown and show the contact-support dialog.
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
 * 获取邮箱验证码回调
 */
@NBSInstrumented
class SetNewPassEmailCodeCallback extends JsonCallback {
    final ActivitySetNewPass activity;

    SetNewPassEmailCodeCallback(ActivitySetNewPass activity) {
        this.activity = activity;
        // 引用热修复的 Hack 类
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        // The cast runs before processResult's try block, so a non-String body never reaches the
        // catch below.
        processResult((String) response);
    }

    public void processResult(String response) {
        VLog.i("获取邮箱验证码" + response);
        try {
            JSONObject result = NBSJSONObjectInstrumentation.init(response);
            String code = result.getString("flag");
            if (code.equals("1")) {
                // Email requests reuse the activity's smsTimer; no separate email countdown exists
                // in this class.
                activity.smsTimer.start();
            } else {
                // With no isSms flag here, every failure path calls resetCountdown, including the
                // catch and onFailure.
                activity.resetCountdown();
                if (false == CB_Util.isHaveErrorMessage(activity, result)) {
                    // An "erron" of "4105" selects the message asking the user to check the email
                    // address; any other value gets the contact-support text. A missing key throws
                    // and goes to the catch.
                    if ("4105".equals(result.getString("erron"))) {
                        activity.messageDialog.show(null, "获取验证码失败\n请检查邮箱是否错误",
                                "关闭",
                                activity.finishOnClose);
                    } else {
                        activity.messageDialog.show(null, "获取验证码失败\n请联系客服\n800-555-0100",
                                "关闭",
                                activity.finishOnClose);
                    }
                }
            }
        } catch (Exception e) {
            CB_Util.showException(e);
            activity.resetCountdown();
            // Here a parse error shows the same contact-support message as the fallback branch,
            // not the server-data message the phone callbacks use.
            activity.messageDialog.show(null, "获取验证码失败\n请联系客服\n800-555-0100",
                    "关闭",
                    activity.finishOnClose);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        activity.resetCountdown();
        activity.messageDialog.show(null, "获取验证码失败\n请联系客服\n800-555-0100",
                "关闭",
                activity.finishOnClose);
    }
}
