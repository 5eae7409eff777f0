/*
 * Handles the server reply to a third-party login. The account data captured at construction is
 * rebuilt into request parameters and passed with the reply to ActivityLogin.handleLoginResult.
 * The reply then also goes to handleThirdPartyResponse, and request failures are ignored.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;

import org.kymjs.kjframe.http.HttpParams;

class ThirdPartyLoginCallback extends JsonCallback {

    final ActivityLogin login;

    final String token;

    final String uid;

    final String nickname;

    final String avatar;

    final String source;

    ThirdPartyLoginCallback(final ActivityLogin login, final String token, final String uid, final String nickname, final String avatar, final String source) {
        super();

        this.login = login;
        this.token = token;
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.source = source;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        handleThirdPartyLogin((String) t);
    }

    /**
     * 回调
     *
     * @param content 内容
     */
    public void handleThirdPartyLogin(String content) {
        VLog.i("第三方登录：" + content);
        
        HttpParams p = login.buildThirdPartyParams(token, uid, nickname, avatar, source);
        // Login type "2" and an empty BeanViews are passed because this path has no form fields,
        // with false as the last argument.
        login.handleLoginResult(p, content, "2", new BeanViews(), false);

        login.handleThirdPartyResponse(content);

    }

    @Override
    public void onFailure(int statusCode, String error) {
    }

}
