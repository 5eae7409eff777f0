/*
 * Verification-code login page hosted by ActivityLogin. As on the password page, the first
 * onResume binds views and listeners and prefills the phone. It also builds two 60-second
 * countdowns, one for SMS codes and one for voice codes. Requesting a code disables the matching
 * control, focuses the code field and posts the phone and channel to ApiUrls.SMS_SEND_URL.
 * handleSendCodeResult then either starts that channel's countdown or restores the control and
 * shows a message. Each second the countdowns rewrite the button or voice link. The voice option
 * appears at 30 seconds, and both timers are cancelled in onDestroy.
 */
package com.zalrimex.page.login_new;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.BaseFragment;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PhoneNoEditTextUtil;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

/**
 * 验证码登录
 */
@NBSInstrumented
public class FragmentLoginVerify extends BaseFragment implements View.OnClickListener {
    ActivityLogin loginActivity;

    /**
     * 根布局
     */
    private View rootView;
    private boolean pendingInit = true;
    /**
     * 页面编号
     */
    public String pageCode = "189";

    public EditText phoneInput;
    public EditText verifyInput;
    public Button loginButton;

    private RelativeLayout phoneVerifyLayout;
    private Button getVerifyButton;
    private TextView promptText;
    private TextView phoneVerifyText;
    private TextView toPassLoginText;
    private TextView thirdPartyText;
    /**
     * Created in initData, so both stay null until the page's first resume, and onDestroy checks
     * for that.
     */
    private CodeCountDownTimer smsCountDown;
    private CodeCountDownTimer voiceCountDown;

    @SuppressLint("ValidFragment")
    public FragmentLoginVerify(ActivityLogin loginActiivty) {
        this.loginActivity = loginActiivty;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    public FragmentLoginVerify() {
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_verify, null);

        return rootView;

    }

    /**
     * Runs the setup once: the flag is cleared and returned, so onResume stores false.
     */
    private boolean initPage() {
        pendingInit = false;

        initView();

        initListener();

        initData();

        return pendingInit;

    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingInit) {
            pendingInit = initPage();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops both countdowns so neither keeps rewriting the button or link after the page is
        // destroyed.
        if (smsCountDown != null) {
            smsCountDown.cancel();
        }
        if (voiceCountDown != null) {
            voiceCountDown.cancel();
        }
    }

    @Override
    protected void initView() {
        phoneInput = (EditText) rootView.findViewById(R.id.et_username);
        verifyInput = (EditText) rootView.findViewById(R.id.et_verify);
        phoneVerifyLayout = (RelativeLayout) rootView.findViewById(R.id.rl_phone_verify);
        getVerifyButton = (Button) rootView.findViewById(R.id.btn_get_verify);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        promptText = (TextView) rootView.findViewById(R.id.tv_prompt);
        phoneVerifyText = (TextView) rootView.findViewById(R.id.tv_phone_verify);
        toPassLoginText = (TextView) rootView.findViewById(R.id.tv_to_pass_login);
        thirdPartyText = (TextView) rootView.findViewById(R.id.tv_to_third_party_login);

    }

    @Override
    protected void initListener() {
        getVerifyButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneVerifyText.setOnClickListener(this);
        toPassLoginText.setOnClickListener(this);
        thirdPartyText.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        if (loginActivity == null && getActivity() instanceof ActivityLogin) {
            loginActivity = (ActivityLogin) getActivity();
        }
        String phone = CB_Util.gteUserName(loginActivity);
        // In verify mode the focus logic runs. In password mode the phone is only prefilled, and
        // only when the stored or typed value is exactly 11 characters long.
        if (!loginActivity.isPassLogin()) {
            focusInput(phone);

        } else {
            if (CB_Util.isNull(phone)) {
                phone = PhoneNoEditTextUtil.replaceBlank(phoneInput);
            }

            if (!CB_Util.isNull(phone) && phone.length() == 11) {
                phoneInput.setText(phone);
            }

        }

        // Both timers run for 60000 ms with a 1000 ms tick, and the boolean picks whether ticks
        // drive the SMS button or the voice link.
        smsCountDown = new CodeCountDownTimer(60000, 1000, true);
        voiceCountDown = new CodeCountDownTimer(60000, 1000, false);

    }

    public void focusInput(String phone) {
        if(CB_Util.isNull(phone))
        {
            phone = PhoneNoEditTextUtil.replaceBlank(phoneInput);
        }

        // Focus stays on the phone field unless the value has exactly 11 characters. With 11 it is
        // written back and focus moves to the code field, so a 10- or 12-character value keeps the
        // cursor on the phone.
        if (CB_Util.isNull(phone) || (!CB_Util.isNull(phone) && phone.length() != 11)) {
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            phoneInput.requestFocus();

        } else {
            phoneInput.setText(phone);
            verifyInput.setFocusable(true);
            verifyInput.setFocusableInTouchMode(true);
            verifyInput.requestFocus();

        }


    }

    public String getPhone() {
        // Returns the phone text after PhoneNoEditTextUtil.replaceBlank, the same form used in the
        // send-code request.
        return PhoneNoEditTextUtil.replaceBlank(phoneInput);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (loginActivity.isLoading) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_get_verify:
                loginActivity.logEvent("1");
                sendVerifyCode(true);
                break;
            case R.id.tv_phone_verify:
                loginActivity.logEvent("2");
                sendVerifyCode(false);

                break;
            case R.id.btn_login:
                loginActivity.logEvent("3");
                // No password field is passed, which is how the captcha callback later tells this
                // flow from password login. The typed code goes in the verify slot.
                BeanViews views = new BeanViews(phoneInput, null, verifyInput.getText().toString(), "", loginButton);
                loginActivity.loginByVerify(views, true);

                break;
            case R.id.tv_to_pass_login:
                loginActivity.logEvent("5");
                loginActivity.switchLoginMode(true);
                break;
            case R.id.tv_to_third_party_login:
                loginActivity.logEvent("4");
                loginActivity.showThirdPartyLogin();
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 发送验证码
     *
     * @param sms true为短信 false为语音
     */
    private void sendVerifyCode(boolean sms) {
        // The chosen control is switched to its sending state before the request, and the voice
        // link is also made unclickable.
        if (sms) {
            CB_Util.updateVerificationBtnStyle(getVerifyButton, false);
            getVerifyButton.setText("正在发送…");

        } else {
            phoneVerifyText.setTextColor(0xffdddddd);
            phoneVerifyText.setClickable(false);
            phoneVerifyText.setText("正在发送…");

        }

        // Focusing the code field and opening the keyboard is wrapped so that any failure is only
        // reported and the code is still requested.
        try {
            verifyInput.setFocusable(true);
            verifyInput.setFocusableInTouchMode(true);
            verifyInput.requestFocus();
            verifyInput.setSelection(verifyInput.getText().toString().length());
            CB_Util.showInput(verifyInput);

        } catch (Exception e) {
            CB_Util.showException(e);

        }

        RequestParams params = new RequestParams();
        params.putString("mobile", PhoneNoEditTextUtil.replaceBlank(phoneInput));
        // captcha_type is 1 for SMS and 2 for voice.
        params.putInt("captcha_type", sms ? 1 : 2);

        // The response goes to VerifyCodeCallback, which is given this fragment and the channel.
        HttpManager.getInstance().request(ApiUrls.SMS_SEND_URL, params, new VerifyCodeCallback(this,sms));

    }

    /**
     * Parses the send-code response. Flag "1" starts the countdown for the channel that was used.
     * Any other flag restores that channel's control to a resend state and shows a generic failure
     * message unless CB_Util.isHaveErrorMessage returns true for the content.
     */
    void handleSendCodeResult(boolean sms,String content) {
        try {
            JSONObject jObject = NBSJSONObjectInstrumentation.init(content);
            if (jObject.getString("flag").equals("1")) {
                if (sms) {
                    smsCountDown.start();

                } else {
                    voiceCountDown.start();

                }

            } else {
                if (sms) {
                    resetGetVerifyButton();
                } else {
                    phoneVerifyText.setTextColor(0xff2bbc6a);
                    phoneVerifyText.setClickable(true);
                    phoneVerifyText.setText("重新发送");
                }

                if (true != CB_Util.isHaveErrorMessage(loginActivity, content)) {
                    loginActivity.showMessage("验证码发送失败\n请稍后再试");
                }
            }
        } catch (Exception e) {
            // Unparseable content or a missing flag lands here: the control is restored and a
            // server-data message shown, so the user can retry.
            CB_Util.showException(e);

            if (sms) {
                resetGetVerifyButton();
            } else {
                phoneVerifyText.setTextColor(0xff2bbc6a);
                phoneVerifyText.setClickable(true);
                phoneVerifyText.setText("重新发送");
            }

            loginActivity.showMessage("服务器数据异常\n请稍后再试");
        }

    }

    /**
     * 恢复获取验证码按钮的状态
     */
    final void resetGetVerifyButton() {
        // Re-enables the SMS button with a resend label; it is called after a failed send.
        CB_Util.updateVerificationBtnStyle(getVerifyButton, true);
        getVerifyButton.setText("重新发送");

    }

    /**
     * An inner class, so its callbacks can update the fragment's widgets directly; sms chooses
     * between the SMS button and the voice link.
     */
    class CodeCountDownTimer extends CountDownTimer {
        boolean sms = true;

        public CodeCountDownTimer(long millisInFuture, long countDownInterval, boolean sms) {
            super(millisInFuture, countDownInterval);
            this.sms = sms;
            // Nuwa 热修复需要引用 Hack 类
            Class<Hack> hack = Hack.class;
        }

        @Override
        public void onFinish() {
            // When the countdown ends the SMS button becomes usable again. For voice, the prompt
            // and link switch to a retry offer and the link becomes clickable.
            if (sms) {
                getVerifyButton.setText("重新发送");
                CB_Util.updateVerificationBtnStyle(getVerifyButton, true);

            } else {
                promptText.setText("没接到电话？");
                phoneVerifyText.setTextColor(0xff2bbc6a);
                phoneVerifyText.setText("再次接听语音验证码");
                phoneVerifyText.setClickable(true);

            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            long length = 60;
            // Every divisor in the chain is a multiple of 60, so the result equals whole seconds
            // left modulo 60. For example, 45300 ms gives 45, while 60000 ms gives 60 seconds,
            // which reduces to 0 and is shown as 60.
            long times = millisUntilFinished / 1000 % 31536000 % 2592000 % 86400 % 3600 % 60;
            if (times == 0)
                times = length;

            if (sms) {
                getVerifyButton.setText("已发送 " + times + "s");
                // Half-way through an SMS countdown the voice-code option is revealed if it is
                // still hidden.
                if (times == 30 && phoneVerifyLayout.getVisibility() == View.GONE) {
                    phoneVerifyLayout.setVisibility(View.VISIBLE);
                }

            } else {
                promptText.setText("正在给你打电话，请注意接听。");
                // During a voice countdown the link shows only the seconds and stays unclickable.
                phoneVerifyText.setTextColor(0xffdddddd);
                phoneVerifyText.setText(times + "s");
                phoneVerifyText.setClickable(false);

            }
        }
    }

    /**
     * 在账号输入框上显示提示，空串清除提示
     */
    public void setTips(String tips) {
        phoneInput.setError(CB_Util.isNull(tips) ? null : tips);
    }
}
