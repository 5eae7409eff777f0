/*
 * Processes the auto-login reply. On success it stores the login token, session and member details
 * in AppGlobals and preferences, then refreshes the username, cart and landing page. On a
 * non-success flag it falls back to a session id saved earlier, or requests an anonymous session
 * through SessionCallback. Either way the home fragment is loaded afterwards.
 */
package com.zalrimex.activity;

import android.content.SharedPreferences;

import cn.jiajixin.nuwa.Hack;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.common.tools.StringUtils;
import com.zalrimex.bean.AutoLoginBean;
import com.zalrimex.bean.MemberinfoBean;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.msgcenter.MsgCenterSwitch;
import com.zalrimex.util.BindUtil;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.ErrorLog;
import com.zalrimex.util.UDeskUtli;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

/**
 * Handles the auto-login response. homeFragment.loadHome is in finally, so it runs once on every path,
 * including early returns and caught exceptions. onFailure loads it too.
 */
@NBSInstrumented
class AutoLoginCallback extends JsonCallback {
    final MainActivity activity;

    AutoLoginCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        handleAutoLogin((String) response);
    }

    public void handleAutoLogin(String str) {
        VLog.i("LOGIN_AUTO");
        this.activity.gson = new Gson();
        try {
            // The raw JSON flag is checked before Gson parsing, so a reply without a flag throws
            // JSONException and goes to the error report below.
            if (NBSJSONObjectInstrumentation.init(str).getString("flag").equals("1")) {
                AutoLoginBean autoLoginBean = this.activity.gson.fromJson(str, AutoLoginBean.class);
                // The bean's own flag is checked again; if it is not "1" the method returns with
                // nothing stored.
                if (autoLoginBean.getFlag().equals("1")) {
                    AppGlobals.isFirstLaunch = true;
                    AppGlobals.pushToken = autoLoginBean.getLogin_token();
                    SharedPreferences.Editor autoLogEditor = this.activity.userPrefsInstance.edit();
                    autoLogEditor.putString("login_token", AppGlobals.pushToken);
                    // commit writes synchronously, so the token is on disk before the later steps
                    // run.
                    autoLogEditor.commit();
                    AppGlobals.sessionId = autoLoginBean.getSession_id();
                    MemberinfoBean memberInfoBean = autoLoginBean.getMember_info();
                    String avatarUrl = memberInfoBean.getAvatar_url();
                    String memberId = memberInfoBean.getMember_id();
                    String nickname = memberInfoBean.getNickname();
                    // trim is called on email, mobile and validate_email, so a null in any of them
                    // throws; the generic catch swallows it and the rest of this block is skipped.
                    String strEmail = memberInfoBean.getEmail().trim();
                    String tel = memberInfoBean.getMobile().trim();
                    String strValidate_email = memberInfoBean.getValidate_email().trim();
                    String have_password = memberInfoBean.getHave_password();
                    AppGlobals.authToken = nickname;
                    AppGlobals.loginState = avatarUrl;
                    AppGlobals.memberId = memberId;
                    AppGlobals.searchKeyword = strEmail;
                    AppGlobals.city = tel;
                    AppGlobals.cartCount = StringUtils.parseValue(strValidate_email);
                    // isUpdating changes only when CB_Util.isNull reports have_password as
                    // present; otherwise the earlier value stays.
                    if (!CB_Util.isNull(have_password)) {
                        AppGlobals.isUpdating = "1".equals(have_password);
                    }
                    this.activity.loadUsername();
                    this.activity.loadCart();
                    this.activity.openLandingPage(str);
                    UDeskUtli.getUDeskUtli().setUserInfo(this.activity);
                    BindUtil.reportChannelId();
                    MsgCenterSwitch.syncEnabled = true;
                    return;
                }
                return;
            }
            // From here the login flag was not "1": a session id saved earlier through CB_Util is
            // reused if there is one, else an anonymous session is requested.
            AppGlobals.isFirstLaunch = false;
            RequestParams params = new RequestParams();
            String strSessionId = CB_Util.getSessionId(this.activity);
            if (!CB_Util.isNull(strSessionId)) {
                AppGlobals.sessionId = strSessionId;
                UDeskUtli.getUDeskUtli().setUserInfo(this.activity);
                BindUtil.reportChannelId();
                this.activity.loadCart();
                return;
            }
            // params is sent empty; SessionCallback stores the new session id and loads the cart
            // when that reply succeeds.
            HttpManager.getInstance().request(ApiUrls.ANON_SESSION_URL, params, new SessionCallback(this));
        } catch (JSONException e) {
            // Parse errors are reported with the auto-login URL, the raw reply and the current
            // login token.
            ErrorLog.getInstance().sendMessage(ApiUrls.AUTO_LOGIN_URL, str, "login_token=" + AppGlobals.pushToken, e, this.activity);
        } catch (Exception e2) {
        } finally {
            this.activity.homeFragment.loadHome();
        }
    }

    @Override
    public void onFailure(int arg0, String arg1) {
        this.activity.homeFragment.loadHome();
    }
}
