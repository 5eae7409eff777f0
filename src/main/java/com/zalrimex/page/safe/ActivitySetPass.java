/*
 * Sets a login password in two steps on one layout: first the bound phone receives an SMS or voice
 * code that the server checks, then the password layout is shown and the password is submitted.
 * passStep decides which step the shared confirm button runs, and proceedToReset is the only
 * switch from step one to step two. initAccount, sendCode, verifyCode and submitPassword are the
 * hooks a subclass overrides. sendMobileCode, verify and submit are final helpers that build the
 * requests with the session id.
 */
package com.zalrimex.page.safe;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_Dialog;
import com.zalrimex.util.CB_Util;

/**
 * 设置登录密码：已绑定手机收取短信/语音验证码，验证后设置密码；找回密码（ActivitySetNewPass）沿用这两步
 */
public class ActivitySetPass extends CB_Activity implements View.OnClickListener {

    CB_Dialog messageDialog;
    View.OnClickListener finishOnClose;
    CountDownTimer smsTimer, voiceTimer;
    /**
     * Package-visible so the subclass and the callback classes in this package can reach them.
     */
    EditText accountEdit, codeEdit, passwordEdit;
    Button getCodeButton, confirmButton;
    TextView voiceCodeText;
    private View codeStepLayout, passStepLayout;
    /**
     * False until proceedToReset runs; nothing on this screen sets it back to false.
     */
    private boolean passStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass);
        accountEdit = (EditText) findViewById(R.id.et_account);
        codeEdit = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        voiceCodeText = (TextView) findViewById(R.id.tv_voice_code);
        codeStepLayout = findViewById(R.id.ll_code_step);
        passStepLayout = findViewById(R.id.ll_pass_step);
        // Only the code step is visible at the start; proceedToReset swaps the two layouts.
        passStepLayout.setVisibility(View.GONE);
        messageDialog = new CB_Dialog(this);
        // Called after the views and the dialog exist, so overrides can use accountEdit and set
        // finishOnClose, and before the timers are created.
        initAccount();
        smsTimer = new CodeTimer(getCodeButton, "重新发送");
        voiceTimer = new CodeTimer(voiceCodeText, "语音验证码");
        findViewById(R.id.iv_back_set_pass).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        voiceCodeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /** 标题、账号和关闭提示后的动作 */
    void initAccount() {
        ((TextView) findViewById(R.id.tv_set_pass_title)).setText("设置登录密码");
        accountEdit.setText(AppGlobals.city);
        // The account cannot be edited here, so the code always goes to the prefilled value.
        accountEdit.setEnabled(false);
        finishOnClose = new SetPassBackClickListener(this);
    }

    String account() {
        return accountEdit.getText().toString().trim();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_set_pass:
                finish();
                break;
            case R.id.btn_get_code:
            case R.id.tv_voice_code:
                // True for the SMS button, false for the voice link.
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

    void sendCode(boolean sms) {
        sendMobileCode(sms, ApiUrls.SMS_SEND_SMS_URL, new SetPassCodeCallback(this, sms));
    }

    final void sendMobileCode(boolean sms, String url, JsonCallback<?> callback) {
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        // The tapped control is styled as inactive before the request goes out; the callback
        // receives the same sms flag.
        CB_Util.updateVerificationBtnStyle(sms ? getCodeButton : voiceCodeText, false);
        params.put("mobile", account());
        params.putInt("captcha_type", sms ? 1 : 2);
        HttpManager.getInstance().request(url, params, callback);
    }

    void verifyCode() {
        verify("mobile", "token", ApiUrls.verifyMobileCodeUrl, new SetPassVerifyCallback(this));
    }

    /** 验证码为空时提示，否则带上账号和验证码请求验证 */
    final void verify(String accountKey, String codeKey, String url, JsonCallback<?> callback) {
        String code = codeEdit.getText().toString().trim();
        if (CB_Util.isNull(code)) {
            messageDialog.show(null, "验证码不能为空", "关闭", finishOnClose);
            return;
        }
        // Confirm stays unclickable until stopLoading(true, …) runs, as proceedToReset does, so
        // the check cannot be sent twice.
        stopLoading(false, "验证中…");
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        params.put(accountKey, account());
        params.put(codeKey, code);
        HttpManager.getInstance().request(url, params, callback);
    }

    void submitPassword() {
        submit("请输入密码！", ApiUrls.SET_LOGIN_PWD_URL, new SetPassResultCallback(this));
    }

    final void submit(String emptyMessage, String url, JsonCallback<?> callback) {
        // Not trimmed, unlike the verification code.
        String password = passwordEdit.getText().toString();
        if (CB_Util.isNull(password)) {
            messageDialog.show(null, emptyMessage, "关闭", finishOnClose);
            return;
        }
        stopLoading(false, "提交中…");
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        // Only the session id and the password are sent; the verified account is not repeated in
        // this request.
        params.put("password", password);
        HttpManager.getInstance().request(url, params, callback);
    }

    /** 验证码验证通过，进入设置密码 */
    void proceedToReset() {
        stopLoading(true, "确认");
        passStep = true;
        // Both countdowns stop because the code controls are hidden along with the code step.
        smsTimer.cancel();
        voiceTimer.cancel();
        codeStepLayout.setVisibility(View.GONE);
        passStepLayout.setVisibility(View.VISIBLE);
    }

    void resetCountdown() {
        // Only the SMS button is reset here; the voice link is left as it is.
        smsTimer.cancel();
        getCodeButton.setText("重新发送");
        CB_Util.updateVerificationBtnStyle(getCodeButton, true);
    }

    void stopLoading(boolean enabled, String text) {
        confirmButton.setClickable(enabled);
        confirmButton.setText(text);
    }

    @Override
    protected void onDestroy() {
        smsTimer.cancel();
        voiceTimer.cancel();
        super.onDestroy();
    }
}
