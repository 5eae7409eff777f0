/*
 * Runs the phone version of the code check on the shared verify layout: request an SMS code for a
 * number, then submit the number and code. A phone number passed in through the intent locks the
 * field and starts the 60-second resend countdown immediately. Taps are validated and turned into
 * one POST each. TelCodeSendCallback and TelVerifyCallback receive this activity and can reach its
 * package-private button, timer and isCounting flag.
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

/** 输入手机获取验证码页面 **/
public class ActivityForgetLoginPsw_Tel extends CB_Activity implements View.OnClickListener {

    private CB_EditText phoneInput;
    private EditText verifyCodeInput;
    private ImageView backButton;

    Button getCodeButton;
    private Button submitButton;
    TelCodeTimer countDownTimer;

    /**
     * Set true when the countdown starts here and set false in TelCodeTimer.onFinish.
     */
    boolean isCounting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_verify_tel);
        initViews();
        setListeners();
        // Counts down 60 seconds with one tick per second. It is started only here when a phone
        // number was preset, and it is always cancelled in onDestroy.
        countDownTimer = new TelCodeTimer(60 * 1000, 1000);
        String phone = getIntent().getStringExtra("phone");
        // Any non-empty phone extra is treated as already having a pending code. The number cannot
        // be edited, and the get-code button stays disabled until the countdown ends.
        if (!CB_Util.isNull(phone)) {
            phoneInput.setText(phone);
            phoneInput.setFocusable(false);
            phoneInput.setEnabled(false);
            phoneInput.setTextColor(0xff999999);
            phoneInput.disableClear();
            CB_Util.updateVerificationBtnStyle(getCodeButton, false);
            countDownTimer.start();
            isCounting = true;
        } else {
            phoneInput.setText("");
            phoneInput.setFocusable(true);
            phoneInput.setEnabled(true);
            phoneInput.setTextColor(0xff000000);
            phoneInput.enableClear();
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

    /**
     * Unlike the email page, the get-code button keeps the label from the layout. Only the submit
     * button is relabelled.
     */
    private void initViews() {
        phoneInput = (CB_EditText) findViewById(R.id.et_tel);
        verifyCodeInput = (EditText) findViewById(R.id.et_ver);
        getCodeButton = (Button) findViewById(R.id.bt_get_verify);
        submitButton = (Button) findViewById(R.id.bt_verification);
        submitButton.setText("提交");
        backButton = (ImageView) findViewById(R.id.iv_back_activity_verify_tel);
    }

    private void setListeners() {
        backButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not update the button after the activity is gone.
        countDownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        // While CB_Activity.finishing is false, every tap here is ignored, back included.
        if (!CB_Activity.finishing) {
            return;
        }
        switch (v.getId()) {
            case R.id.bt_get_verify: {
                String text = phoneInput.getText().toString();
                // Only an exactly empty string is rejected here. Any other text, such as spaces,
                // is sent as the mobile number without format checks.
                if (text.equals("")) {
                    CB_Util.updateVerificationBtnStyle(getCodeButton, true);
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Tel.this, "请输入手机号", false);
                    break;
                }
                // Disabling the button before posting prevents double sends while the request is
                // pending.
                CB_Util.updateVerificationBtnStyle(getCodeButton, false);
                //发送验证码
                RequestParams params = new RequestParams();
                params.put("session_id", UserSession.sessionId);
                params.put("mobile", phoneInput.getText().toString());
                HttpClient.getInstance().post(ApiUrls.mobileCodeUrl, params, getApplicationContext(), new TelCodeSendCallback(this));
                break;
            }

            case R.id.bt_verification: {
                // The code is checked before the number. If both are empty, the toast asks for the
                // code first.
                if (StringUtils.isEmpty(verifyCodeInput.getText().toString())) {
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Tel.this, "请输入验证码", false);
                    break;
                }

                if (StringUtils.isEmpty(phoneInput.getText().toString())) {
                    CustomToast.showStatusToast(ActivityForgetLoginPsw_Tel.this, "请输入手机号", false);
                    break;
                }
                RequestParams params = new RequestParams();
                params.put("session_id", UserSession.sessionId);
                // The verification code goes out under the "token" key alongside the mobile number
                // and session id.
                params.put("token", verifyCodeInput.getText().toString());
                params.put("mobile", phoneInput.getText().toString());
                HttpClient.getInstance().post(ApiUrls.verifyMobileCodeUrl, params, getApplicationContext(), new TelVerifyCallback(this));
                break;
            }
            case R.id.iv_back_activity_verify_tel:
                finish();
                break;

        }
    }

    class TelCodeTimer extends CountDownTimer {
        public TelCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setText("重新获取短信验证码");
            isCounting = false;
            CB_Util.updateVerificationBtnStyle(getCodeButton, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Displays the remaining seconds modulo 60, with 0 turned into 59. For example, 17800
            // ms gives l = 17 and "17秒". At 60000 ms, 60 % 60 == 0 gives "59秒".
            long l = millisUntilFinished / 1000;
            long sec = ((l % 60) == 0) ? 59 : (l % 60);
            getCodeButton.setText(sec + "秒");
        }
    }

}
