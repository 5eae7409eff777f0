/*
 * Handles the reply to a bind-phone request for an SMS or voice verification code, chosen by
 * isSms. onSuccess passes the body to processResult, which parses it as JSON and branches on its
 * "code" field. A value of "10000" starts the matching countdown timer and moves focus and the
 * soft keyboard to the code field; any other value shows a failure dialog. Parse errors, a missing
 * key and onFailure all show the server-data dialog, and SMS requests also call resetCountdown on
 * each of those paths.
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
 * 绑定手机号，获取短信或语音验证码回调
 */
@NBSInstrumented
class BindPhoneCodeCallback extends JsonCallback {

    final ActivityBindPhoneAndPass activity;
    /**
     * True for an SMS request and false for voice; it picks the log text and the timer to start,
     * and decides whether failures call resetCountdown.
     */
    final boolean isSms;

    BindPhoneCodeCallback(ActivityBindPhoneAndPass activity, boolean isSms) {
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
            String code = result.getString("code");
            if ("10000".equals(code)) {
                if (isSms) {
                    activity.smsTimer.start();
                } else {
                    activity.voiceTimer.start();
                }
                // Android's requestFocus fails on a view that isn't focusable, so both focusable
                // flags are set first; showInput then opens the keyboard on a field that holds
                // focus.
                activity.codeEdit.setFocusable(true);
                activity.codeEdit.setFocusableInTouchMode(true);
                activity.codeEdit.requestFocus();
                CB_Util.showInput(activity.codeEdit);
            } else {
                if (isSms) {
                    // Only the SMS path calls resetCountdown; a failed voice request makes no
                    // countdown call.
                    activity.resetCountdown();
                }
                // The generic dialogs show only when isHaveErrorMessage returns false. If "erron"
                // is absent, getString throws and the catch shows the server-data dialog instead.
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
