/*
 * Runs the login screen, which holds a password page and a verification-code page in two
 * containers, fades between them, and logs in by password, SMS code or a third-party account.
 * Password and code login build shared fields with loginParams, mark the button busy with
 * startLoading and send a request whose callback is given this activity. Results come back through
 * loginWithPassword or loginWithCode to handleLoginResult, which shows a picture captcha or an
 * error, or stores the session and member data in AppGlobals and the "user" preferences and then
 * finishes. Most fields are package-private, so the helper listeners and callbacks can reach them.
 */
package com.zalrimex.page.login_new;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zalrimex.bean.AutoLoginBean;
import com.zalrimex.bean.MemberinfoBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.MsgCenterSwitch;
import com.zalrimex.ui.CB_Dialog;
import com.zalrimex.ui.CB_FragmentActivity;
import com.zalrimex.ui.CB_ListenerInputRelativeLayout;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.ui.NumberInputDialog;
import com.zalrimex.ui.VerifyImageDialog;
import com.zalrimex.util.BigData;
import com.zalrimex.util.BindUtil;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.PhoneInfo;
import com.zalrimex.util.ProgressDialogView;
import com.zalrimex.util.PushUtil;
import com.zalrimex.util.UDeskUtli;

import org.json.JSONObject;
import org.kymjs.kjframe.http.HttpParams;

import java.util.Map;

/**
 * 登录：密码登录和验证码登录两页，左右滑动切换；图片验证码、红包邀请码、第三方登录
 */
public class ActivityLogin extends CB_FragmentActivity implements View.OnClickListener {

    /**
     * isPageSwitched is true while the code page is current; isAnimating is set when a fade starts
     * and blocks further switches until it is reset; compactMode is fixed once in onCreate.
     */
    boolean isLoading, canSwipe, isPageSwitched, isAnimating, compactMode;
    /**
     * currentPage is the page code sent with each BigData event; redPacketCode starts empty and is
     * sent as invite_code with every code login.
     */
    String currentPage, redPacketCode = "";
    FragmentLoginVerify codeViews;
    FragmentLoginPass passwordViews;
    View codeLayout, passwordLayout, inviteCodeLayout, thirdPartyView, compactThirdPartyView;
    TextView thirdPartyLabel, inviteCodeText;
    ProgressDialog progressDialog;
    VerifyImageDialog captchaDialog;
    NumberInputDialog inviteCodeDialog;
    CB_Dialog popup;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        codeLayout = findViewById(R.id.fl_login_verify);
        passwordLayout = findViewById(R.id.fl_login_pass);
        inviteCodeLayout = findViewById(R.id.rl_invite_code);
        inviteCodeText = (TextView) findViewById(R.id.tv_invite_code);
        thirdPartyView = findViewById(R.id.ll_third_party);
        thirdPartyLabel = (TextView) findViewById(R.id.tv_third_party);
        compactThirdPartyView = findViewById(R.id.ll_third_party_compact);
        // A screen under 800 pixels tall counts as compact; for example, a 720-pixel display shows
        // the compact third-party row and hides the full row and its label.
        compactMode = getResources().getDisplayMetrics().heightPixels < 800;
        (compactMode ? thirdPartyView : compactThirdPartyView).setVisibility(View.GONE);
        if (compactMode) {
            thirdPartyLabel.setVisibility(View.GONE);
        }
        ((CB_ListenerInputRelativeLayout) findViewById(R.id.rl_login_root)).setOnKeyboardStateChangedListener(new KeyboardStateListener(this));
        gestureDetector = new GestureDetector(this, new LoginGestureListener(this));
        progressDialog = ProgressDialogView.createDialog(this);
        progressDialog.dismiss(); // 仅在第三方登录取用户信息时显示
        // Every id here goes to onClick, whose default branch handles any id it does not list as
        // Sina, so both Sina icons end up there.
        int[] ids = {R.id.iv_login_close, R.id.rl_invite_code, R.id.iv_login_wechat, R.id.iv_login_qq, R.id.iv_login_sina,
                R.id.iv_login_wechat_compact, R.id.iv_login_qq_compact, R.id.iv_login_sina_compact};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        // 重建时沿用系统恢复的Fragment
        passwordViews = (FragmentLoginPass) getSupportFragmentManager().findFragmentById(R.id.fl_login_pass);
        codeViews = (FragmentLoginVerify) getSupportFragmentManager().findFragmentById(R.id.fl_login_verify);
        // New fragments are created and added only when either lookup returns null.
        if (passwordViews == null || codeViews == null) {
            passwordViews = new FragmentLoginPass(this);
            codeViews = new FragmentLoginVerify(this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_login_pass, passwordViews)
                    .add(R.id.fl_login_verify, codeViews).commit();
        }
        // The password page starts visible and the code page hidden, which matches isPageSwitched
        // being false.
        codeLayout.setVisibility(View.GONE);
        currentPage = passwordViews.pageCode;
        // Logs event "1" for the page when it opens; closing logs "2" in onClick.
        BigData.getInstance().addData(currentPage, "", "1", "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to the gesture detector before normal dispatch, so swipes are seen even
        // over child views that consume them; the detector's return value is ignored.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_close:
                BigData.getInstance().addData(currentPage, "", "2", "");
                finish();
                break;
            case R.id.rl_invite_code:
                inviteCodeDialog = NumberInputDialog.create(this).setTitle("红包邀请码").setHint("请输入邀请码")
                        .setButtonText("确定").setNextClickListener(new VerifyClickListener(this));
                inviteCodeDialog.show();
                break;
            case R.id.iv_login_wechat:
            case R.id.iv_login_wechat_compact:
                thirdPartyLogin(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_login_qq:
            case R.id.iv_login_qq_compact:
                thirdPartyLogin(SHARE_MEDIA.QQ);
                break;
            default:
                thirdPartyLogin(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * True exactly when the code page has not been switched in.
     */
    public boolean isPassLogin() {
        return !isPageSwitched;
    }

    public void logEvent(String code) {
        BigData.getInstance().addData(currentPage, code);
    }

    public void showMessage(String message) {
        // A single dialog is created lazily and reused for each message.
        if (popup == null) {
            popup = new CB_Dialog(this);
        }
        popup.show(null, message, "确定", new DismissClickListener(this));
    }

    public void showTips(String tips) {
        CustomToast.showStatusToast(this, tips, false);
    }

    /** 切换登录方式，pass为true时切到密码登录 */
    public void switchLoginMode(boolean pass) {
        // The flag is inverted because switchPage takes true for the code page.
        switchPage(!pass);
    }

    /** toCode为true时切到验证码登录页 */
    public void switchPage(boolean toCode) {
        // Ignored while a fade runs or when the requested page is already current; for example,
        // calling switchPage(true) twice acts only once.
        if (isAnimating || isPageSwitched == toCode) {
            return;
        }
        isAnimating = true;
        // The flag flips before the fade ends, so isPassLogin reports the new page at once.
        isPageSwitched = toCode;
        CB_Util.hideInput(this);
        View out = toCode ? passwordLayout : codeLayout;
        if (toCode) {
            // The incoming code page is made visible but fully transparent; only the outgoing page
            // is animated here.
            codeLayout.setAlpha(0f);
            codeLayout.setVisibility(View.VISIBLE);
            // Carries the typed username over as the phone number; going back carries the phone
            // over as the username.
            codeViews.focusInput(passwordViews.etUsername.getText().toString());
        } else {
            passwordViews.focusInput(codeViews.getPhone());
        }
        // Fades the outgoing page from opaque to clear over 200 ms; the listener chosen by
        // direction handles the end of the fade.
        ObjectAnimator animator = ObjectAnimator.ofFloat(out, "Alpha", 1.0f, 0.0f).setDuration(200);
        animator.addListener(toCode ? new SwitchToCodeAnimListener(this) : new SwitchToLoginAnimListener(this));
        animator.start();
    }

    private RequestParams loginParams(BeanViews views) {
        RequestParams params = new RequestParams();
        // These four keys go into every password and code login; third-party login sends the same
        // device keys without the captcha.
        params.put("session_id", AppGlobals.sessionId);
        params.put("mobile_token", PhoneInfo.getIMEI(this));
        params.put("mobile_terrace", "2");
        params.put("captcha", views.getVerifyImage());
        return params;
    }

    private void startLoading(BeanViews views) {
        // isLoading and the unclickable button stop a second submit; loginWithPassword undoes both
        // when a result is passed to it.
        isLoading = true;
        views.getBt_login().setClickable(false);
        views.getBt_login().setText("登录中…");
        CB_Util.hideInput(this);
    }

    public void loginByPass(BeanViews views, boolean flag) {
        // Only the username is trimmed; the password is sent exactly as typed, spaces included.
        String username = views.getEt_username().getText().toString().trim();
        String password = views.getEt_pwd().getText().toString();
        if (CB_Util.isNull(username) || CB_Util.isNull(password)) {
            // A missing username is reported first, so the password tip shows only once a username
            // is present.
            showTips(CB_Util.isNull(username) ? "请输入手机号或邮箱" : "请输入密码");
            return;
        }
        startLoading(views);
        RequestParams params = loginParams(views);
        params.put("username", username);
        params.put("password", password);
        HttpManager.getInstance().request(ApiUrls.LOGIN_URL, params, new PasswordLoginCallback(this, views, flag));
    }

    public void loginByVerify(BeanViews views, boolean flag) {
        // The phone number always comes from the code page, not from the views passed in.
        String mobile = codeViews.getPhone();
        if (CB_Util.isNull(mobile) || CB_Util.isNull(views.getVerify())) {
            showTips(CB_Util.isNull(mobile) ? "请输入手机号" : "请输入验证码");
            return;
        }
        startLoading(views);
        RequestParams params = loginParams(views);
        params.put("mobile", mobile);
        params.put("verify", views.getVerify());
        params.put("invite_code", redPacketCode);
        HttpManager.getInstance().request(ApiUrls.FAST_REG_LOGIN_URL, params, new CodeLoginCallback(this, views, flag));
    }

    /**
     * Code login has no request params to log and uses type "3".
     */
    public void loginWithCode(String result, BeanViews views, boolean flag) {
        loginWithPassword(null, result, "3", views, flag);
    }

    public void loginWithPassword(HttpParams params, String result, String type, BeanViews views, boolean flag) {
        // The busy state is cleared before parsing, so the button works again even when parsing
        // throws.
        isLoading = false;
        views.getBt_login().setClickable(true);
        views.getBt_login().setText("登录");
        handleLoginResult(params, result, type, views, flag);
    }

    /**
     * type: "1" 密码登录, "2" 第三方登录, "3" 验证码登录。flag 为 true 时（首次提交）服务器要求图片验证码则弹出图片验证码框
     */
    public void handleLoginResult(HttpParams params, String result, String type, BeanViews views, boolean flag) {
        try {
            JSONObject object = new JSONObject(result);
            // Any flag other than the string "1", including a missing one, is a failure.
            if (!"1".equals(object.optString("flag"))) {
                // Third-party results (type "2") never open the captcha dialog, even when
                // need_captcha is "1".
                if ("1".equals(object.optString("need_captcha")) && !"2".equals(type)) {
                    // A first submit, or no dialog yet, opens a new captcha dialog; a retry from
                    // the open dialog only shows the wrong-captcha note.
                    if (flag || captchaDialog == null) {
                        showCaptchaDialog(views);
                    } else {
                        captchaDialog.setRemind("图片验证码错误，请重新输入");
                        captchaDialog.setRemindVisible(true);
                    }
                } else if (true != CB_Util.isHaveErrorMessage(this, object)) {
                    showMessage("1".equals(type) ? "登录失败，用户名或密码错误" : "登录失败\n请稍后再试");
                }
                return;
            }
            // The response is parsed a second time with Gson; a null member_info, email or mobile
            // throws below and ends in the catch.
            AutoLoginBean bean = new Gson().fromJson(result, AutoLoginBean.class);
            MemberinfoBean member = bean.getMember_info();
            AppGlobals.isFirstLaunch = true;
            AppGlobals.sessionId = bean.getSession_id();
            AppGlobals.pushToken = bean.getLogin_token();
            AppGlobals.memberId = member.getMember_id();
            AppGlobals.authToken = member.getNickname();
            AppGlobals.loginState = member.getAvatar_url();
            AppGlobals.searchKeyword = member.getEmail().trim();
            AppGlobals.city = member.getMobile().trim();
            // cartCount takes validate_email as a number only when CB_Util.isNumeric accepts the
            // trimmed text; otherwise it is 0.
            AppGlobals.cartCount = CB_Util.isNumeric(member.getValidate_email().trim()) ? Integer.parseInt(member.getValidate_email().trim()) : 0;
            // isUpdating keeps its old value when have_password is empty; otherwise it is true
            // only for "1".
            if (!CB_Util.isNull(member.getHave_password())) {
                AppGlobals.isUpdating = "1".equals(member.getHave_password());
            }
            SharedPreferences.Editor editor = getSharedPreferences("user", Context.MODE_PRIVATE).edit();
            // Saves the typed username when the views have a username field, or the member's
            // nickname when they do not.
            editor.putString("username", views.getEt_username() != null ? views.getEt_username().getText().toString().trim() : member.getNickname());
            editor.putString("login_token", bean.getLogin_token());
            editor.putString("session_id", bean.getSession_id());
            editor.putString("state", "logined");
            // commit writes synchronously, so the values are stored before the activity finishes.
            editor.commit();
            UDeskUtli.getUDeskUtli().setUserInfo(this);
            BindUtil.reportChannelId();
            MsgCenterSwitch.syncEnabled = true;
            CustomToast.showStatusToast(this, "登录成功", true);
            PushUtil.getInstace().autoJump();
            finish();
        } catch (Exception e) {
            // The error report chooses the endpoint by type: "1" for password, "2" for third
            // party, anything else for the fast-register login; a null params is sent as empty
            // text.
            ErrorLog.getInstance().sendMessage("1".equals(type) ? ApiUrls.LOGIN_URL : "2".equals(type) ? ApiUrls.THIRD_LOGIN_URL : ApiUrls.FAST_REG_LOGIN_URL,
                    result, e, params == null ? "" : params.getStringParams(), this);
            showMessage("服务器数据异常\n请稍后再试");
        }
    }

    private void showCaptchaDialog(BeanViews views) {
        captchaDialog = VerifyImageDialog.create(this).setTitle("请输入图片验证码").setButtonText("确定")
                .setNextClickListener(new LoginWithCaptchaClickListener(this, views))
                .setVerifyImageClickListener(new LoginClickListener(this, views));
        captchaDialog.show();
        // The picture is requested right after the dialog is shown, so the dialog can appear
        // before its image arrives.
        refreshImageCaptcha(views);
    }

    public void refreshImageCaptcha(BeanViews views) {
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        HttpManager.getInstance().request(ApiUrls.CODE_IMG_URL, params, new ImageCaptchaCallback(this, views));
    }

    public void verifyImageCaptcha(String code, BeanViews views, boolean autoLogin) {
        RequestParams params = new RequestParams();
        params.put("session_id", AppGlobals.sessionId);
        params.put("code", code);
        // The code and autoLogin go to the callback, which decides what follows the check.
        HttpManager.getInstance().request(ApiUrls.CHECKOUT_CODE_URL, params, new ImageCaptchaVerifyCallback(this, code, autoLogin, views));
    }

    public void checkInviteCode() {
        // Needs inviteCodeDialog to exist, which happens only after the invite row has been
        // tapped.
        String inviteCode = inviteCodeDialog.getInputText();
        // The button stays disabled while the check runs; the callback receives the code that was
        // checked.
        inviteCodeDialog.getNextButton().setClickable(false);
        inviteCodeDialog.getNextButton().setText("验证中…");
        RequestParams params = new RequestParams();
        // The phone number comes from the code page, so the check uses the number typed there.
        params.put("mobile", codeViews.getPhone());
        params.put("invite_code", inviteCode);
        HttpManager.getInstance().request(ApiUrls.CHECK_MOBILE_REG_URL, params, new RedPacketCheckCallback(this, inviteCode));
    }

    public void showThirdPartyLogin() {
        CB_Util.hideInput(this);
        (compactMode ? compactThirdPartyView : thirdPartyView).setVisibility(View.VISIBLE);
    }

    private void thirdPartyLogin(SHARE_MEDIA media) {
        // Authorization runs through UMShareAPI, and ShareAuthListener receives its result.
        UMShareAPI.get(this).doOauthVerify(this, media, new ShareAuthListener(this));
    }

    public void saveAuthData(Map<String, String> data, SHARE_MEDIA media) {
        // Records which platform was used under auth_source in the "user" preferences.
        getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("auth_source", media.toString()).commit();
    }

    public void requestUserInfo(final SHARE_MEDIA media, final Map<String, String> auth) {
        // onCancel and onAuthFailed hide this dialog, and handleThirdPartyResponse also hides it.
        progressDialog.show();
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> info) {
                // A completed call that returns no profile map counts as a failure.
                if (info == null) {
                    onAuthFailed();
                    return;
                }
                // uid falls back to openid when the auth map has no uid key; a map holding only
                // openid yields that openid.
                String uid = auth.containsKey("uid") ? auth.get("uid") : auth.get("openid");
                // The platform's toString, in lower case, is sent as source.
                String source = media.toString().toLowerCase();
                HttpParams p = buildThirdPartyParams(auth.get("access_token"), uid, info.get("screen_name"), info.get("profile_image_url"), source);
                RequestParams params = new RequestParams();
                // Copies the kjframe params into RequestParams, so both request paths use one list
                // of keys.
                for (Map.Entry<String, String> entry : p.urlParams.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
                HttpManager.getInstance().request(ApiUrls.THIRD_LOGIN_URL, params,
                        new ThirdPartyLoginCallback(ActivityLogin.this, auth.get("access_token"), uid, info.get("screen_name"), info.get("profile_image_url"), source));
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                onAuthFailed();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Uses the same device keys as loginParams but no captcha, plus the third-party token, uid,
     * nickname, avatar and source.
     */
    public HttpParams buildThirdPartyParams(String token, String uid, String nickname, String avatar, String source) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("uid", uid);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("source", source);
        params.put("session_id", AppGlobals.sessionId);
        params.put("mobile_token", PhoneInfo.getIMEI(this));
        params.put("mobile_terrace", "2");
        return params;
    }

    public void handleThirdPartyResponse(String result) {
        // Hides the progress dialog only if it is still showing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onAuthFailed() {
        // The progress dialog is hidden first so the tip is not shown behind it.
        progressDialog.dismiss();
        showTips("授权失败\n请稍后再试");
    }
}
