/*
 * Runs a two-step email check: the user requests a code for an address, then submits the address
 * with the code for verification. An email passed in through the intent locks the address field
 * and starts the 60-second resend countdown at once. Each button tap is validated locally before a
 * single POST is sent. Replies go to EmailCodeSendCallback or EmailVerifyCallback, which receive
 * this activity. They can reach the package-private button, timer and flag, and call
 * showVerifyFailed.
 */
package com.zalrimex.page.login_register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.UserSession;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CB_EditText;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.common.das.HttpClient;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;

/** 注册——发送邮箱查看验证码页 **/
public class ActivityForgetLoginPsw_Email extends CB_Activity implements View.OnClickListener {

    private CB_EditText emailInput;
    private EditText verifyCodeInput;
    private ImageView backButton;

    Button getCodeButton;
    private Button submitButton;
    /**
     * Package-private, like getCodeButton and isCounting, so classes in this package holding this
     * activity can reach them.
     */
    EmailCodeTimer countDownTimer;

    /**
     * Set true when the countdown is started here, and set back to false in
     * EmailCodeTimer.onFinish.
     */
    boolean isCounting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verify_tel);
        initViews();
        setListeners();
        // Counts down 60 seconds and ticks once a second. The same instance is started here and
        // cancelled in onDestroy.
        countDownTimer = new EmailCodeTimer(60 * 1000, 1000);
        String email = getIntent().getStringExtra("email");
        // With a preset email, the field is greyed and made read-only. The get-code button is
        // disabled while the countdown runs, which suggests a code was already sent for that
        // address before this page opened.
        if (!CB_Util.isNull(email)) {
            emailInput.setText(email);
            emailInput.setFocusable(false);
            emailInput.setEnabled(false);
            emailInput.setTextColor(0xff999999);
            emailInput.disableClear();
            CB_Util.updateVerificationBtnStyle(getCodeButton, false);
            countDownTimer.start();
            isCounting = true;
        } else {
            emailInput.setText("");
            emailInput.setFocusable(true);
            emailInput.setEnabled(true);
            emailInput.setTextColor(0xff000000);
            emailInput.enableClear();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews() {
        emailInput = (CB_EditText) findViewById(R.id.et_tel);
        verifyCodeInput = (EditText) findViewById(R.id.et_ver);
        getCodeButton = (Button) findViewById(R.id.bt_get_verify);
        submitButton = (Button) findViewById(R.id.bt_verification);
        submitButton.setText("提交");
        backButton = (ImageView) findViewById(R.id.iv_back_activity_verify_tel);
        getCodeButton.setText("获取邮箱验证码");
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("mc" + "线程停止");
        // Cancelling stops ticks and onFinish from writing to the button after the activity is
        // destroyed.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        // While CB_Activity.finishing is false, every tap on this page is ignored, including back.
        if (!CB_Activity.finishing) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_get_verify: {

                String email = emailInput.getText().toString();
                if (true == CB_Util.isNull(email)) {
                    CB_Util.updateVerificationBtnStyle(getCodeButton, true);
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Email.this, "邮箱不能为空", false);
                    break;
                }

                // Only the presence of '@' is checked, so "@" or "a@" passes. Failed checks
                // re-enable the button, which has no effect when it was already enabled.
                if (email.indexOf("@") < 0) {
                    CB_Util.updateVerificationBtnStyle(getCodeButton, true);
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Email.this, "请输入正确的邮箱", false);
                    break;
                }

                // The button is disabled before the request is posted, so repeated taps cannot
                // send several code requests while one is in flight.
                CB_Util.updateVerificationBtnStyle(getCodeButton, false);
                RequestParams params = new RequestParams();
                params.put("session_id", UserSession.sessionId);
                params.put("email", emailInput.getText().toString());
                HttpClient.getInstance().post(ApiUrls.emailCodeUrl, params, getApplicationContext(), new EmailCodeSendCallback(this));
                break;
            }

            // The address is checked the same way as for sending, then the code must be non-empty.
            // Only then is the verify request built.
            case R.id.bt_verification: {
                String emailInputString = emailInput.getText().toString();
                if (true == CB_Util.isNull(emailInputString)) {
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Email.this, "邮箱不能为空", false);
                    break;
                }

                if (emailInputString.indexOf("@") < 0) {
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Email.this, "请输入正确的邮箱", false);
                    break;
                }

                if (StringUtils.isEmpty(verifyCodeInput.getText().toString())) {
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Email.this, "验证码不能为空", false);
                    break;
                }
                RequestParams params = new RequestParams();
                params.put("session_id", UserSession.sessionId);
                params.put("email", emailInput.getText().toString());
                // The code is sent under "verify_code". The phone page names the same value
                // "token".
                params.put("verify_code", verifyCodeInput.getText().toString());
                HttpClient.getInstance().post(ApiUrls.verifyEmailCodeUrl, params, getApplicationContext(), new EmailVerifyCallback(this));
                break;
            }
            case R.id.iv_back_activity_verify_tel:
                finish();
                break;
        }
    }

    /**
     * Package-private so the verify callback can report a rejected code with a toast on this
     * activity.
     */
    final void showVerifyFailed() {
        CustomToast.showStatusToast(ActivityForgetLoginPsw_Email.this, "验证失败，请重新获取", false);
    }


    class EmailCodeTimer extends CountDownTimer {
        public EmailCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新获取邮箱验证码");
            isCounting = false;
            CB_Util.updateVerificationBtnStyle(getCodeButton, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds modulo 60, with 0 shown as 59. For example, 42300
            // ms gives l = 42, shown as "42秒". The first tick at 60000 ms gives l = 60, and 60 %
            // 60 == 0, so it is shown as "59秒".
            long l = millisUntilFinished / 1000;
            long sec = ((l % 60) == 0) ? 59 : (l % 60);
            getCodeButton.setText(sec + "秒");
        }
    }

}
