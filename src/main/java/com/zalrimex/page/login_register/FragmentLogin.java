/*
 * Login fragment inside ActivityLoginAndRegister: it reveals a hidden login panel, lets the user
 * jump to registration or password recovery, and posts the username and password to the login
 * endpoint. onCreateView inflates the layout and then runs initView, initListener and initData in
 * that order, because the later two use the views found first. On a flag of "1" the reply is
 * copied into AppGlobals and the "user" preferences, and the host activity is finished. Every
 * other outcome keeps the user on the panel and shows a toast.
 */
package com.zalrimex.page.login_register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.fragment.BaseFragment;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.PhoneInfo;

import org.json.JSONObject;

/**
 * 登录（旧版登录注册页）：账号密码登录，去注册，忘记密码
 */
public class FragmentLogin extends BaseFragment implements View.OnClickListener {

    /**
     * Host activity, set by the one-argument constructor or recovered in onCreateView. Most click
     * paths dereference it, so it must be set before clicks arrive.
     */
    private ActivityLoginAndRegister loginActivity;
    private View rootView, loginPanel;
    private EditText usernameEdit, passwordEdit;
    private Button loginButton;

    @SuppressLint("ValidFragment")
    public FragmentLogin(ActivityLoginAndRegister loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Framework-recreated instances come through here with no host; onCreateView then fills it
     * from getActivity.
     */
    public FragmentLogin() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the host only when none was passed in and the attached activity has the right
        // type; otherwise loginActivity stays as it was, possibly null.
        if (loginActivity == null && getActivity() instanceof ActivityLoginAndRegister) {
            loginActivity = (ActivityLoginAndRegister) getActivity();
        }
        rootView = inflater.inflate(R.layout.fragment_login, null);
        initView();
        initListener();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        loginPanel = rootView.findViewById(R.id.ll_login_panel);
        usernameEdit = (EditText) rootView.findViewById(R.id.et_login_username);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_login_password);
        loginButton = (Button) rootView.findViewById(R.id.bt_login_fragment_login);
    }

    @Override
    protected void initListener() {
        int[] ids = {R.id.tv_back_login, R.id.bt_show_login, R.id.tv_goto_register, R.id.tv_forget_login_pwd};
        for (int id : ids) {
            // Each id must exist in fragment_login, because a null from findViewById would throw
            // here.
            rootView.findViewById(id).setOnClickListener(this);
        }
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        usernameEdit.setText(CB_Util.gteUserName(loginActivity));
    }

    /** 注册页切回登录页并带入账号 */
    public void executePandingLogin(String username) {
        // commitAllowingStateLoss lets the swap run even after the activity has saved its state,
        // at the cost that the swap may be lost if the activity is restored.
        loginActivity.getSupportFragmentManager().beginTransaction().hide(loginActivity.registerFragment).show(this).commitAllowingStateLoss();
        loginPanel.setVisibility(View.VISIBLE);
        usernameEdit.setText(username);
        passwordEdit.requestFocus();
    }

    /** 登录面板打开时关闭它并返回true */
    public boolean hideLoginPanelIfVisible() {
        // Returns false before onCreateView has run, while loginPanel is still null, and when the
        // panel is hidden or gone.
        if (loginPanel == null || loginPanel.getVisibility() != View.VISIBLE) {
            return false;
        }
        loginPanel.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_login:
                loginActivity.finish();
                break;
            case R.id.bt_show_login:
                loginPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_goto_register:
                loginActivity.switchPageId("35");
                loginActivity.switchToRegister();
                break;
            case R.id.tv_forget_login_pwd:
                startActivity(new Intent(loginActivity, ActivityFindPassEdit.class));
                break;
            case R.id.bt_login_fragment_login:
                login();
                break;
        }
    }

    private void login() {
        final String username = usernameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // The username is trimmed but the password is sent exactly as typed. When both fields are
        // empty the username message wins, so blank/blank shows the phone-number prompt.
        if (CB_Util.isNull(username) || CB_Util.isNull(password)) {
            CustomToast.showStatusToast(loginActivity, CB_Util.isNull(username) ? "请输入手机号" : "密码不可为空", false);
            return;
        }
        // Disabling the button blocks duplicate requests; both callbacks below turn it back on
        // before doing anything else.
        loginButton.setClickable(false);
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        params.put("username", username);
        params.put("password", password);
        params.put("mobile_token", PhoneInfo.getIMEI(loginActivity));
        params.put("mobile_terrace", "2");
        HttpManager.getInstance().request(ApiUrls.LOGIN_URL, params, new JsonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                loginButton.setClickable(true);
                try {
                    JSONObject object = new JSONObject(result);
                    // Any flag other than "1" counts as bad credentials and clears the password
                    // field so the user retypes it.
                    if (!"1".equals(object.getString("flag"))) {
                        CustomToast.showStatusToast(loginActivity, "登录失败，用户名或密码错误", false);
                        passwordEdit.setText("");
                        return;
                    }
                    // Fields are copied one at a time, so a missing key or a non-numeric
                    // validate_email part-way through jumps to the catch with the earlier
                    // AppGlobals values already replaced.
                    JSONObject member = object.getJSONObject("member_info");
                    AppGlobals.isFirstLaunch = true;
                    AppGlobals.sessionId = object.getString("session_id");
                    AppGlobals.pushToken = object.getString("login_token");
                    AppGlobals.memberId = member.getString("member_id").trim();
                    AppGlobals.authToken = member.getString("nickname").trim();
                    AppGlobals.loginState = member.getString("avatar_url");
                    AppGlobals.searchKeyword = member.getString("email").trim();
                    AppGlobals.city = member.getString("mobile").trim();
                    AppGlobals.cartCount = Integer.parseInt(member.getString("validate_email").trim());
                    // commit writes the preferences synchronously, before the activity is
                    // finished.
                    loginActivity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("username", username)
                            .putString("session_id", AppGlobals.sessionId).putString("state", "logined")
                            .putString("login_token", AppGlobals.pushToken).commit();
                    CustomToast.showStatusToast(loginActivity, "登录成功", true);
                    loginActivity.finish();
                } catch (Exception e) {
                    CB_Util.showException(e);
                    CustomToast.showStatusToast(loginActivity, "登录失败，用户名或密码错误", false);
                }
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                loginButton.setClickable(true);
                CustomToast.showStatusToast(loginActivity, "登录失败\n请稍后再试", false);
            }
        });
    }
}
