package com.zalrimex.page.safe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_Dialog;
import com.zalrimex.util.CB_Util;

/**
 * 忘记登录密码：手机（短信/语音）或邮箱验证码验证后设置新密码
 */
public class ActivitySetNewPass extends CB_Activity implements View.OnClickListener {

    CB_Dialog messageDialog;
    View.OnClickListener finishOnClose;
    CountDownTimer smsTimer, voiceTimer;
    private EditText accountEdit, codeEdit, passwordEdit;
    private Button getCodeButton, confirmButton;
    private TextView voiceCodeText;
    private View codeStepLayout, passStepLayout;
    private boolean passStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass);
        ((TextView) findViewById(R.id.tv_set_pass_title)).setText("找回密码");
        accountEdit = (EditText) findViewById(R.id.et_account);
        codeEdit = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        voiceCodeText = (TextView) findViewById(R.id.tv_voice_code);
        codeStepLayout = findViewById(R.id.ll_code_step);
        passStepLayout = findViewById(R.id.ll_pass_step);
        passStepLayout.setVisibility(View.GONE);
        accountEdit.setText(getIntent().getStringExtra("phone"));
        messageDialog = new CB_Dialog(this);
        finishOnClose = new SetNewPassBackClickListener(this);
        smsTimer = new CodeTimer(getCodeButton, "重新发送");
        voiceTimer = new CodeTimer(voiceCodeText, "语音验证码");
        findViewById(R.id.iv_back_set_pass).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        voiceCodeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private String account() {
        return accountEdit.getText().toString().trim();
    }

    private boolean isEmail() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_set_pass:
                finish();
                break;
            case R.id.btn_get_code:
            case R.id.tv_voice_code:
                sendCode(v.getId() == R.id.btn_get_code);
                break;
            case R.id.btn_confirm:
                if (passStep) {
                    submitPassword();
                } else {
                    verifyCode();
                }
                break;
        }
    }

    private void sendCode(boolean sms) {
        if (!checkAccount()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        if (isEmail()) {
            CB_Util.updateVerificationBtnStyle(getCodeButton, false);
            params.put("email", account());
            HttpManager.getInstance().request(ApiUrls.emailCodeUrl, params, new SetNewPassEmailCodeCallback(this));
            return;
        }
        CB_Util.updateVerificationBtnStyle(sms ? getCodeButton : voiceCodeText, false);
        params.put("mobile", account());
        params.putInt("captcha_type", sms ? 1 : 2);
        HttpManager.getInstance().request(ApiUrls.mobileCodeUrl, params, new SetNewPassCodeCallback(this, sms));
    }

    private void verifyCode() {
        if (!checkAccount()) {
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (CB_Util.isNull(code)) {
            messageDialog.show(null, "验证码不能为空", "关闭", finishOnClose);
            return;
        }
        stopLoading(false, "验证中…");
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        if (isEmail()) {
            params.put("email", account());
            params.put("verify_code", code);
            HttpManager.getInstance().request(ApiUrls.verifyEmailCodeUrl, params, new SetNewPassVerifyCallback(this));
        } else {
            params.put("mobile", account());
            params.put("token", code);
            HttpManager.getInstance().request(ApiUrls.verifyMobileCodeUrl, params, new SetNewPassVerifyCallback(this));
        }
    }

    private void submitPassword() {
        String password = passwordEdit.getText().toString();
        if (CB_Util.isNull(password)) {
            messageDialog.show(null, "请输入新密码！", "关闭", finishOnClose);
            return;
        }
        stopLoading(false, "提交中…");
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        params.put("password", password);
        HttpManager.getInstance().request(ApiUrls.MEMBER_FORGET_PASS_URL, params, new SetNewPassResultCallback(this));
    }

    /** 验证码验证通过，进入设置新密码 */
    void proceedToReset() {
        stopLoading(true, "确认");
        passStep = true;
        smsTimer.cancel();
        voiceTimer.cancel();
        codeStepLayout.setVisibility(View.GONE);
        passStepLayout.setVisibility(View.VISIBLE);
    }

    void resetCountdown() {
        smsTimer.cancel();
        getCodeButton.setText("重新发送");
        CB_Util.updateVerificationBtnStyle(getCodeButton, true);
    }

    void stopLoading(boolean enabled, String text) {
        confirmButton.setClickable(enabled);
        confirmButton.setText(text);
    }
}
