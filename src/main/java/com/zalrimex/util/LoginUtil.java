/*
 * Keeps one lazily created instance that holds the application context and uses it to read and
 * write login data in the private "user" preferences. goToLogin opens the login screen, or
 * SpecialActivity with a "link" extra when the degrade setting is on and supplies a link URL.
 * automationLogin posts a stored login token and the device id to the auto-login endpoint. On a
 * flag of "1" it saves the returned token, copies member fields into AppGlobals, reloads the user
 * name, runs the follow-up helpers and finishes the calling activity. Request failures and
 * exceptions in the response are dropped.
 */
package com.zalrimex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.activity.SpecialActivity;
import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.bean.AutoLoginBean;
import com.zalrimex.bean.DegradeBean;
import com.zalrimex.bean.MemberinfoBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.chunbomall.R;
import com.zalrimex.msgcenter.MsgCenterSwitch;
import com.zalrimex.page.login_new.ActivityLogin;

public class LoginUtil {
    /**
     * Set once from the application context in the constructor, so it does not hold on to any
     * activity.
     */
    Context mContext;

    private LoginUtil() {
        initContext();
    }

    /**
     * The holder class is initialized only on the first getInstance call, so exactly one instance
     * is built, and only when first needed.
     */
    private static class Holder {
        private static final LoginUtil INSTANCE = new LoginUtil();
    }

    public static final LoginUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Writes only when StringUtils.isNull rejects the token. commit writes synchronously, so the
     * token is on disk before the caller continues.
     */
    final void saveLoginToken(String token) {
        if (!StringUtils.isNull(token, mContext)) {
            SharedPreferences.Editor editor = mContext.getSharedPreferences("user", mContext.MODE_PRIVATE).edit();
            editor.putString("login_token", token);
            editor.commit();
        }
    }

    /**
     * Returns nothing. It copies the stored "username" into AppGlobals.userName, or an empty
     * string when none is stored.
     */
    final void getUserName() {
        if (!StringUtils.isNull(mContext)) {
            SharedPreferences preferences = mContext.getSharedPreferences("user", mContext.MODE_PRIVATE);
            AppGlobals.userName = preferences.getString("username", "");
        }
    }

    /**
     * Called only from the constructor and fills the field only while it is still null.
     */
    private void initContext() {
        if (mContext == null) {
            mContext = ZalriMexApplication.getInstance().getApplicationContext();
        }
    }

    public void goToLogin(Context context) {
        if (!StringUtils.isNull(context)) {
            try {
                Intent intent = new Intent();
                Class<?> _class = ActivityLogin.class;
                DegradeBean degradeBean = DegradeUtil.getInstance().getDegradeBean();
                // All four conditions must hold. Otherwise the default ActivityLogin is opened
                // without a link extra.
                if (DegradeUtil.getInstance().isIsDegradeLogin() && degradeBean != null && degradeBean.getData() != null && degradeBean.getData().getLinkUrl() != null) {
                    _class = SpecialActivity.class;
                    intent.putExtra("link", degradeBean.getData().getLinkUrl());
                }
                intent.setClass(context, _class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.bamboy_up_in, R.anim.anim_not);
            } catch (Exception e) {
                // Any exception lands here. A context that is not an Activity fails at the cast
                // after startActivity has already run.
                CB_Util.showException(e);
            }
        }
    }

    /**
     * 免登录自动登录
     *
     * @param loginToken
     * @param activity
     */
    public void automationLogin(String loginToken, final Activity activity) {
        // Nothing is sent when StringUtils.isNull reports the token or the activity as null.
        if (StringUtils.isNull(loginToken, activity)) {
            return;
        }
        // The success handler finishes this activity, so a request for one that is already
        // finishing is skipped.
        if (activity.isFinishing()) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("login_token", loginToken);
        try {
            // If reading the device id throws, the request is sent without mobile_token.
            params.put("mobile_token", PhoneInfo.getIMEI(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("mobile_terrace", "2");
        HttpManager.getInstance().request(ApiUrls.AUTO_LOGIN_URL, params, new JsonCallback<AutoLoginBean>() {
            @Override
            public void onSuccess(AutoLoginBean autoLoginBean) {
                if (autoLoginBean != null) {
                    try {
                        String s = autoLoginBean.getFlag();
                        // Any other flag, or a missing one, leaves every global and the activity
                        // untouched.
                        if (s != null && s.equals("1")) {
                            AppGlobals.isFirstLaunch = true;
                            AppGlobals.pushToken = autoLoginBean.getLogin_token();
                            saveLoginToken(AppGlobals.pushToken);
                            AppGlobals.sessionId = autoLoginBean.getSession_id();
                            // A null member info, email, mobile or validate_email throws below.
                            // The empty catch then keeps the token and session already set above
                            // and skips the rest, including finish.
                            MemberinfoBean memberinfoBean = autoLoginBean.getMember_info();
                            String loginState = memberinfoBean.getAvatar_url();
                            String memberId = memberinfoBean.getMember_id();
                            String authToken = memberinfoBean.getNickname();
                            String searchKeyword = memberinfoBean.getEmail().trim();
                            String city = memberinfoBean.getMobile().trim();
                            String cartCount = memberinfoBean.getValidate_email().trim();
                            String isUpdating = memberinfoBean.getHave_password();
                            // Fields land in differently named globals: nickname in authToken,
                            // avatar URL in loginState, email in searchKeyword, mobile in city,
                            // and validate_email parsed into cartCount.
                            AppGlobals.authToken = authToken;
                            AppGlobals.loginState = loginState;
                            AppGlobals.memberId = memberId;
                            AppGlobals.searchKeyword = searchKeyword;
                            AppGlobals.city = city;
                            AppGlobals.cartCount = StringUtils.toInt(cartCount);
                            // An absent value keeps the old isUpdating. Only "1" sets true, and
                            // any other value sets false.
                            if (!CB_Util.isNull(isUpdating)) {
                                AppGlobals.isUpdating = "1".equals(isUpdating);
                            }
                            getUserName();
                            UDeskUtli.getUDeskUtli().setUserInfo(mContext);
                            BindUtil.reportChannelId();
                            MsgCenterSwitch.syncEnabled = true;
                            // Finishing comes last, so the caller closes only after every global
                            // has been filled.
                            activity.finish();
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }
}
