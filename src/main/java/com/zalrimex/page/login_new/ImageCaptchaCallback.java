/*
 * Handles a refreshed image captcha. The JSON is parsed with Gson into BeanVerifyImage, the image
 * is shown in the activity's captcha dialog, and the current dialog input is checked again.
 * Parsing or display errors show a server-error toast unless CB_Util.isHaveErrorMessage returns
 * true. A request failure shows a refresh-failed message.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;
import com.net.http.JsonCallback;

class ImageCaptchaCallback extends JsonCallback {

    final ActivityLogin login;

    final BeanViews views;

    ImageCaptchaCallback(final ActivityLogin login, final BeanViews views) {
        super();
        this.login = login;
        this.views = views;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onSuccess(Object t) {
        handleImageCaptcha((String) t);
    }

    /**
     * 图形验证码回调
     *
     * @param content 内容
     */
    public void handleImageCaptcha(String content) {
        VLog.i("图形验证码：" + content);
        try {
            Gson gson = new Gson();
            BeanVerifyImage image =gson.fromJson(content,BeanVerifyImage.class);
            login.captchaDialog.loadVerifyImage(image.getData().getCaptcha_image());

            // The new image comes with a check of the existing input, passing false as the last
            // argument to verifyImageCaptcha.
            login.verifyImageCaptcha(login.captchaDialog.getInputText(), views, false);

        } catch (Exception e) {
            if (true != CB_Util.isHaveErrorMessage(login, content)) {
                CustomToast.showStatusToast(login, "服务器异常，请稍后再试", false);

            }

            CB_Util.showException(e);

        }

    }

    @Override
    public void onFailure(int statusCode, String error) {
        login.showMessage("刷新失败\n请稍后再试");
    }

}
