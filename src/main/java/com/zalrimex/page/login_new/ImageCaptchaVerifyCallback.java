/*
 * Processes the server's verdict on an image captcha entry, where captchaId holds the input that
 * was sent. Code "10000" hides the error line. When autoLogin is set, it also stores the captcha
 * text in views, retries the login that raised the captcha, and clears and closes the dialog.
 * Other codes show an error line, and JSON errors are only reported.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.net.http.JsonCallback;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class ImageCaptchaVerifyCallback extends JsonCallback {

    final ActivityLogin login;

    final String captchaId;

    final boolean autoLogin;

    final BeanViews views;

    ImageCaptchaVerifyCallback(ActivityLogin login, final String captchaId, final boolean autoLogin, final BeanViews views) {
        super();
        this.login = login;
        this.captchaId = captchaId;
        this.autoLogin = autoLogin;
        this.views = views;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        handleVerifyResult((String) t);
    }

    /**
     * 验证图形验证码返回结果
     *
     * @param content 内容
     */
    public void handleVerifyResult(String content) {
        VLog.i("验证图形验证码：" + content);
        try {
            JSONObject result = NBSJSONObjectInstrumentation.init(content);
            String code = result.getString("code");
            // 输入已变化时不处理
            if (true != CB_Util.isNull(result.getString("error_message")) && captchaId.equals(login.captchaDialog.getInputText())) {
                if ("10000".equals(code)) {
                    if (autoLogin) {
                        views.setVerifyImage(login.captchaDialog.getInputText());

                        // A null password field marks the verification-code flow, so the same bean
                        // is resent through loginByVerify instead of loginByPass; both calls pass
                        // false as the second argument.
                        if (views.getEt_pwd() != null) {
                            login.loginByPass(views, false);
                        } else {
                            login.loginByVerify(views, false);
                        }

                        login.captchaDialog.setInputText("");
                        login.captchaDialog.dismiss();

                    }

                    login.captchaDialog.setRemindVisible(false);

                } else {
                    login.captchaDialog.setRemind("图片验证码错误，请重新输入");
                    login.captchaDialog.setRemindVisible(true);

                }
            }

        } catch (JSONException e) {
            CB_Util.showException(e);

        }

    }

    @Override
    public void onFailure(int statusCode, String error) {
        login.showMessage("刷新失败\n请稍后再试");
    }

}
