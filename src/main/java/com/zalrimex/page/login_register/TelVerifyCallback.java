/*
 * Handles the reply to checking the code on the phone screen. Flag "1" opens SettingNewLoginPwd
 * and finishes this screen, and any other flag shows a toast asking for a new code. Parse errors
 * and transport failures both show the network-failure prompt.
 */
package com.zalrimex.page.login_register;

import android.content.Intent;

import com.net.http.JsonCallback;
import com.zalrimex.activity.SettingNewLoginPwd;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.PromptUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

/** 找回密码：验证码校验通过后进入设置新密码页 */
class TelVerifyCallback extends JsonCallback {
    final ActivityForgetLoginPsw_Tel activity;

    TelVerifyCallback(ActivityForgetLoginPsw_Tel activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response) {
        try {
            if ("1".equals(NBSJSONObjectInstrumentation.init((String) response).getString("flag"))) {
                activity.startActivity(new Intent(activity, SettingNewLoginPwd.class));
                // Finishing drops this screen from the back stack, so Back from the new-password
                // page does not return here.
                activity.finish();
            } else {
                CustomToast.showStatusToast(activity, "验证失败，请重新获取", false);
            }
        } catch (Exception e) {
            PromptUtil.netFail(activity.getApplicationContext());
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        PromptUtil.netFail(activity.getApplicationContext());
    }
}
