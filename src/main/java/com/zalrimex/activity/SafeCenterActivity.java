/*
 * Shows the account's safety state and sends each button to the page that binds or changes that
 * item. The state is requested again with SafeCenterCallback on every onResume, so returning from
 * a bind or verify page shows the new values. refreshViews is what makes the content visible.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.util.CB_Util;

/**
 * 账户安全：手机、邮箱、支付密码和登录密码
 */
public class SafeCenterActivity extends CB_Activity implements View.OnClickListener {

    String mobile, email, isPayPwd;
    int emailStatus;
    TextView mobileHintText, emailHintText, payPwdHintText;
    TextView mobileButton, emailButton, payPwdButton;
    private View contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_center);
        mobileHintText = (TextView) findViewById(R.id.tv_mobile_hint);
        emailHintText = (TextView) findViewById(R.id.tv_email_hint);
        payPwdHintText = (TextView) findViewById(R.id.tv_pay_pwd_hint);
        mobileButton = (TextView) findViewById(R.id.tv_mobile_button);
        emailButton = (TextView) findViewById(R.id.tv_email_button);
        payPwdButton = (TextView) findViewById(R.id.tv_pay_pwd_button);
        contentLayout = findViewById(R.id.ll_safe_content);
        // INVISIBLE rather than GONE keeps the layout's space while the rows wait for data, and it
        // hides them until refreshViews runs.
        contentLayout.setVisibility(View.INVISIBLE);
        int[] ids = {R.id.iv_back_safe_center, R.id.tv_mobile_button, R.id.tv_email_button, R.id.tv_pay_pwd_button, R.id.rl_change_login_pwd};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        // The same params object is sent with the request and also handed to the callback.
        HttpManager.getInstance().request(ApiUrls.SAFETY_INFO_URL, params, new SafeCenterCallback(this, params));
    }

    /** 0 未验证，1 已验证未激活，2 已激活 */
    void checkEmailStatus() {
        emailStatus = CB_Util.isNull(email) ? 0 : AppGlobals.cartCount == 0 ? 1 : 2;
    }

    void refreshViews() {
        // Copies mobile and email into shared AppGlobals fields; SetPayPwdActivity reads
        // AppGlobals.city to pick its reset page.
        AppGlobals.city = mobile;
        AppGlobals.searchKeyword = email;
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Class<?> target;
        switch (v.getId()) {
            case R.id.iv_back_safe_center:
                finish();
                // The back button returns here, before the shared startActivity at the end.
                return;
            case R.id.tv_mobile_button:
                // An empty mobile number opens binding, and any other value opens verification.
                target = CB_Util.isNull(mobile) ? BindTelActivity.class : VerifyTelActivity.class;
                break;
            case R.id.tv_email_button:
                target = VerifyEmailActivity.class;
                break;
            case R.id.tv_pay_pwd_button:
                target = SetPayPwdActivity.class;
                break;
            default:
                // default covers the remaining registered id, the login-password row.
                target = ChangePwdActivity.class;
                break;
        }
        startActivity(new Intent(this, target));
    }
}
