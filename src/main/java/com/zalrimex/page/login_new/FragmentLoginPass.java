/*
 * Password login page hosted by ActivityLogin. The layout is inflated in onCreateView. The first
 * onResume binds the views, attaches this fragment as click listener and prefills the account from
 * CB_Util.gteUserName. Clicks are ignored while the activity is loading. Otherwise they log an
 * event code and ask the activity to log in or switch to verification-code mode, open
 * ActivitySetNewPass with the typed phone, or toggle password visibility. setTips shows or clears
 * an error on the account field.
 */
package com.zalrimex.page.login_new;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.BaseFragment;
import com.zalrimex.page.safe.ActivitySetNewPass;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 密码登录
 */
@NBSInstrumented
public class FragmentLoginPass extends BaseFragment implements View.OnClickListener {
    private ActivityLogin loginActivity;

    /**
     * 根布局
     */
    private View rootView;
    /**
     * True until the first onResume runs initPage, so views and listeners are set up once and not
     * again on each later resume.
     */
    private boolean pendingInit = true;
    /**
     * 页面编号
     */
    public String pageCode = "37";

    public EditText etUsername;
    public EditText etPassword;
    public Button loginButton;

    private TextView toVerifyLoginText;
    private TextView forgetPswText;

    private ImageView passShowIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_pass, null);

        return rootView;

    }

    /**
     * This constructor sets loginActivity, which initData and onClick rely on; otherwise initData
     * takes it from the host activity.
     */
    @SuppressLint("ValidFragment")
    public FragmentLoginPass(ActivityLogin loginActiivty) {
        this.loginActivity = loginActiivty;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    public FragmentLoginPass() {
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    /**
     * Clears the flag before the setup steps and returns it, so onResume stores false. The order
     * matters because listeners and data both use the widgets that initView finds in rootView.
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
    protected void initView() {
        etUsername = (EditText) rootView.findViewById(R.id.et_username);
        etPassword = (EditText) rootView.findViewById(R.id.et_pass);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
        toVerifyLoginText = (TextView) rootView.findViewById(R.id.tv_to_verfy_login);
        forgetPswText = (TextView) rootView.findViewById(R.id.tv_forget_psw);
        passShowIcon = (ImageView) rootView.findViewById(R.id.img_pass_show);

    }

    @Override
    protected void initListener() {
        loginButton.setOnClickListener(this);
        toVerifyLoginText.setOnClickListener(this);
        forgetPswText.setOnClickListener(this);
        passShowIcon.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Falls back to the host activity when the no-argument constructor was used.
        if (loginActivity == null && getActivity() instanceof ActivityLogin) {
            loginActivity = (ActivityLogin) getActivity();
        }
        String username = CB_Util.gteUserName(loginActivity);
        // In password mode the focus logic runs, and in the other mode the stored account is only
        // copied into the field.
        if (loginActivity.isPassLogin()) {
            focusInput(username);

        } else {
            etUsername.setText(username);

        }

    }

    public void focusInput(String username) {
        // An empty argument falls back to whatever is already typed in the account field.
        if(CB_Util.isNull(username))
        {
            username = etUsername.getText().toString();

        }

        // A value shorter than 11 characters leaves focus on the account field. For example, 10
        // characters keeps the cursor there, while an 11-character value is written back and focus
        // moves to the password.
        if (CB_Util.isNull(username) || (!CB_Util.isNull(username) && username.length() < 11)) {
            etUsername.setFocusable(true);
            etUsername.setFocusableInTouchMode(true);
            etUsername.requestFocus();

        } else {
            etUsername.setText(username);
            etPassword.setFocusable(true);
            etPassword.setFocusableInTouchMode(true);
            etPassword.requestFocus();

        }


    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // While the activity reports a login in progress every click is dropped, still closing the
        // trace.
        if (loginActivity.isLoading) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_login:
                loginActivity.logEvent("3");
                // The verify and image-captcha slots start empty, and the password field is set so
                // later steps treat this as a password login.
                BeanViews views = new BeanViews(etUsername, etPassword, "", "", loginButton);
                loginActivity.loginByPass(views, true);
                break;
            case R.id.tv_to_verfy_login:
                loginActivity.logEvent("12");
                loginActivity.switchLoginMode(false);
                break;
            case R.id.tv_forget_psw:
                loginActivity.logEvent("5");

                Intent intent = new Intent(loginActivity, ActivitySetNewPass.class);
                intent.putExtra("phone", etUsername.getText().toString());
                startActivity(intent);
                break;
            case R.id.img_pass_show:
                loginActivity.logEvent("7");

                CB_Util.pass_show_or_hide(etPassword, passShowIcon, true);
                break;

        }

        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 在账号输入框上显示提示，空串清除提示
     */
    public void setTips(String tips) {
        etUsername.setError(CB_Util.isNull(tips) ? null : tips);
    }
}
