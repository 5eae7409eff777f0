/*
 * Binds a phone number and sets a login password on one screen: the user enters a phone, asks for
 * an SMS or voice code, then submits the phone, code and password together. onCreate wires the
 * views and sends every tap to onClick. onClick either sends a code request or checks the inputs
 * and sends the bind request, each with its own callback object. The two CodeTimer instances,
 * stopLoading and resetCountdown change the button states, and onDestroy cancels both timers.
 */
package com.zalrimex.page.safe;

import android.os.Bundle;
import android.os.CountDownTimer;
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
 * 绑定手机并设置登录密码
 */
public class ActivityBindPhoneAndPass extends CB_Activity implements View.OnClickListener {

    CB_Dialog messageDialog;
    View.OnClickListener finishOnClose;
    /**
     * smsTimer drives the SMS button and voiceTimer the voice link; onDestroy cancels both so
     * neither keeps ticking after the screen is gone.
     */
    CountDownTimer smsTimer, voiceTimer;
    EditText codeEdit, passwordEdit, phoneEdit;
    private Button getCodeButton, confirmButton;
    private TextView voiceCodeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass);
        ((TextView) findViewById(R.id.tv_set_pass_title)).setText("绑定手机");
        phoneEdit = (EditText) findViewById(R.id.et_account);
        codeEdit = (EditText) findViewById(R.id.et_code);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        voiceCodeText = (TextView) findViewById(R.id.tv_voice_code);
        messageDialog = new CB_Dialog(this);
        // Set before any dialog can show, since every validation dialog passes this listener as
        // its close action.
        finishOnClose = new BindPhoneBackClickListener(this);
        smsTimer = new CodeTimer(getCodeButton, "重新发送");
        voiceTimer = new CodeTimer(voiceCodeText, "语音验证码");
        findViewById(R.id.iv_back_set_pass).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        voiceCodeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed on every tap, the back button included, so one value serves both the
        // code request and the bind request.
        String phone = phoneEdit.getText().toString().trim();
        switch (v.getId()) {
            case R.id.iv_back_set_pass:
                finish();
                break;
            case R.id.btn_get_code:
            case R.id.tv_voice_code:
                if (CB_Util.isNull(phone)) {
                    messageDialog.show(null, "请输入手机号", "关闭", finishOnClose);
                    return;
                }
                // Both code controls share this branch; the tapped view picks the channel, and
                // captcha_type sends 1 for SMS and 2 for voice.
                boolean sms = v.getId() == R.id.btn_get_code;
                // Only the tapped control is styled as inactive; the other stays as it was.
                CB_Util.updateVerificationBtnStyle(sms ? getCodeButton : voiceCodeText, false);
                RequestParams codeParams = new RequestParams();
                codeParams.put("session_id", AppGlobals.sessionId);
                codeParams.put("mobile", phone);
                codeParams.putInt("captcha_type", sms ? 1 : 2);
                HttpManager.getInstance().request(ApiUrls.SMS_BIND_MOBILE_URL, codeParams, new BindPhoneCodeCallback(this, sms));
                break;
            case R.id.btn_confirm:
                // Checks run in order and the first failure wins: with the phone filled and the
                // code blank, the code message shows even if the password is also blank. The
                // password is not trimmed, unlike the phone and code.
                String message = CB_Util.isNull(phone) ? "请输入手机号" : CB_Util.isNull(codeEdit.getText().toString().trim()) ? "验证码不能为空"
                        : CB_Util.isNull(passwordEdit.getText().toString()) ? "请输入密码！" : null;
                if (message != null) {
                    messageDialog.show(null, message, "关闭", finishOnClose);
                    return;
                }
                // Confirm becomes unclickable while the request is out, so a second tap cannot
                // send it again, and stays so until stopLoading is called with true.
                stopLoading(false, "提交中…");
                RequestParams params = new RequestParams();
                params.put("session_id", AppGlobals.sessionId);
                params.put("mobile", phone);
                params.put("verify", codeEdit.getText().toString().trim());
                params.put("password", passwordEdit.getText().toString());
                HttpManager.getInstance().request(ApiUrls.SET_LOGIN_PWD_URL, params, new BindPhonePasswordCallback(this));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        smsTimer.cancel();
        voiceTimer.cancel();
        super.onDestroy();
    }

    /**
     * Touches only the SMS timer and button; the voice link keeps its current state.
     */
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
