/*
 * Sets a first pay password or changes the existing one. onCreate asks for the safety info with
 * PayPwdStatusCallback. On save, isPayPwd picks the request: "1" sends the old password to
 * CHANGE_PAY_PWD_URL, and any other value, null included, sends only the new one to
 * SET_PAY_PWD_URL.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;

/**
 * 设置或更改支付密码
 */
public class SetPayPwdActivity extends CB_Activity implements View.OnClickListener {

    /**
     * Until it is set, this is null and save takes the first-time path.
     */
    String isPayPwd;
    TextView titleText;
    View oldPwdLayout, forgetPwdView;
    EditText newPwdEdit;
    private EditText oldPwdEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_pwd);
        titleText = (TextView) findViewById(R.id.tv_set_pay_pwd_title);
        oldPwdLayout = findViewById(R.id.ll_old_pay_pwd);
        forgetPwdView = findViewById(R.id.tv_forget_pay_pwd);
        oldPwdEdit = (EditText) findViewById(R.id.et_old_pay_pwd);
        newPwdEdit = (EditText) findViewById(R.id.et_new_pay_pwd);
        findViewById(R.id.iv_back_set_pay_pwd).setOnClickListener(this);
        findViewById(R.id.btn_set_pay_pwd).setOnClickListener(this);
        forgetPwdView.setOnClickListener(this);
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        HttpManager.getInstance().request(ApiUrls.SAFETY_INFO_URL, params, new PayPwdStatusCallback(this, params));
    }

    void showModifyFailed() {
        // The message shown when a change is rejected because the old pay password was wrong.
        CustomToast.showStatusToast(this, "修改失败，原支付密码输入错误", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_set_pay_pwd:
                finish();
                break;
            case R.id.tv_forget_pay_pwd:
                // AppGlobals.city holds the mobile number copied there by
                // SafeCenterActivity.refreshViews. An empty value opens FogetPsw_emailActivity,
                // and any other value opens ForgetPayPwdActivity.
                startActivity(new Intent(this, CB_Util.isNull(AppGlobals.city) ? FogetPsw_emailActivity.class : ForgetPayPwdActivity.class));
                break;
            case R.id.btn_set_pay_pwd:
                String password = newPwdEdit.getText().toString();
                // Only the new password is checked for emptiness; the old one is sent as typed.
                if (CB_Util.isNull(password)) {
                    CustomToast.showStatusToast(this, "密码不能为空", false);
                    return;
                }
                RequestParams params = new RequestParams();
                params.put("session_id", AppGlobals.sessionId);
                params.put("password", password);
                if ("1".equals(isPayPwd)) {
                    // The old password is read only on the change path, and the set path never
                    // sends it.
                    params.put("old_password", oldPwdEdit.getText().toString());
                    HttpManager.getInstance().request(ApiUrls.CHANGE_PAY_PWD_URL, params, new ModifyPayPwdCallback(this));
                } else {
                    HttpManager.getInstance().request(ApiUrls.SET_PAY_PWD_URL, params, new SetPayPwdCallback(this));
                }
                break;
        }
    }
}
