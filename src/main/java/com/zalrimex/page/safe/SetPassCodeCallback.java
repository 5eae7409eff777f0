/*
 * Handles the reply to a set-password request for an SMS or voice code, chosen by isSms.
 * processResult parses the body and reads "flag": "1" starts the matching countdown timer, and any
 * other value shows a failure dialog. Parse errors and onFailure show the server-data dialog. For
 * SMS requests every failure path also calls resetCountdown, while voice failures leave the
 * countdown alone. Success does not move focus to any field.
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
 * 获取短信或语音验证码回调
 */
@NBSInstrumented
class SetPassCodeCallback extends JsonCallback {

    final ActivitySetPass activity;
    /**
     * True for SMS and false for voice; it picks the log text and the timer, and decides whether
     * failures call resetCountdown.
     */
    final boolean isSms;

    SetPassCodeCallback(ActivitySetPass activity, boolean isSms) {
        this.activity = activity;
        this.isSms = isSms;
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
        VLog.i(isSms ? "获取短信验证码" + response : "获取语音验证码" + response);
        try {
            JSONObject result = NBSJSONObjectInstrumentation.init(response);
            // Status is read from "flag"; getString throws rather than returning null, so the
            // equals call never sees null.
            String code = result.getString("flag");
            if (code.equals("1")) {
                if (isSms) {
                    activity.smsTimer.start();
                } else {
                    activity.voiceTimer.start();
                }
            } else {
                if (isSms) {
                    activity.resetCountdown();
                }
                // The generic dialogs show only when isHaveErrorMessage returns false; a missing
                // "erron" key throws here and goes to the server-data dialog in the catch.
                if (false == CB_Util.isHaveErrorMessage(activity, result)) {
                    if ("4105".equals(result.getString("erron"))) {
                        activity.messageDialog.show(null, "获取验证码失败\n请检查手机号是否错误",
                                "关闭",
                                activity.finishOnClose);
                    } else {
                        activity.messageDialog.show(null, "获取验证码失败",
                                "关闭",
                                activity.finishOnClose);
                    }
                }
            }
        } catch (Exception e) {
            CB_Util.showException(e);
            if (isSms) {
                activity.resetCountdown();
            }
            activity.messageDialog.show(null, "服务器数据异常\n请稍后再试",
                    "关闭",
                    activity.finishOnClose);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        if (isSms) {
            activity.resetCountdown();
        }
        activity.messageDialog.show(null, "服务器数据异常\n请稍后再试",
                "关闭",
                activity.finishOnClose);
    }
}
