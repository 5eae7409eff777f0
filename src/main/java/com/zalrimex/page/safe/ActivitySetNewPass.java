/*
 * Forgot-password flow built on ActivitySetPass. It replaces the step hooks so the account may be
 * a phone or an email, and it picks the code endpoints and request keys by whether the account
 * contains an "@". The inherited onCreate calls initAccount, and the inherited onClick calls
 * sendCode, verifyCode and submitPassword.
 */
package com.zalrimex.page.safe;

import android.util.Patterns;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;

/**
 * 忘记登录密码：手机（短信/语音）或邮箱验证码验证后设置新密码
 */
public class ActivitySetNewPass extends ActivitySetPass {

    @Override
    void initAccount() {
        ((TextView) findViewById(R.id.tv_set_pass_title)).setText("找回密码");
        // Prefills from the "phone" extra but leaves the field editable, unlike the parent.
        accountEdit.setText(getIntent().getStringExtra("phone"));
        finishOnClose = new SetNewPassBackClickListener(this);
    }

    private boolean isEmail() {
        // Any "@" counts as an email here; checkAccount then checks the format.
        return account().contains("@");
    }

    /** 账号为空或邮箱格式不对时提示，返回false */
    private boolean checkAccount() {
        String message = null;
        if (CB_Util.isNull(account())) {
            message = "请输入手机号或邮箱";
        } else if (isEmail() && !Patterns.EMAIL_ADDRESS.matcher(account()).matches()) {
            message = "请输入正确的邮箱";
        }
        if (message != null) {
            messageDialog.show(null, message, "关闭", finishOnClose);
        }
        return message == null;
    }

    @Override
    void sendCode(boolean sms) {
        if (!checkAccount()) {
            return;
        }
        // For an email the sms flag is ignored: the SMS button and the voice link both send one
        // email code, and only getCodeButton is styled as inactive.
        if (isEmail()) {
            RequestParams params = new RequestParams();
            params.put("session_id", AppGlobals.sessionId);
            CB_Util.updateVerificationBtnStyle(getCodeButton, false);
            params.put("email", account());
            HttpManager.getInstance().request(ApiUrls.emailCodeUrl, params, new SetNewPassEmailCodeCallback(this));
            return;
        }
        sendMobileCode(sms, ApiUrls.mobileCodeUrl, new SetNewPassCodeCallback(this, sms));
    }

    @Override
    void verifyCode() {
        if (!checkAccount()) {
            return;
        }
        if (isEmail()) {
            verify("email", "verify_code", ApiUrls.verifyEmailCodeUrl, new SetNewPassVerifyCallback(this));
        } else {
            // Mobile verification sends the code under "token", email verification under
            // "verify_code".
            verify("mobile", "token", ApiUrls.verifyMobileCodeUrl, new SetNewPassVerifyCallback(this));
        }
    }

    @Override
    void submitPassword() {
        submit("请输入新密码！", ApiUrls.MEMBER_FORGET_PASS_URL, new SetNewPassResultCallback(this));
    }
}
