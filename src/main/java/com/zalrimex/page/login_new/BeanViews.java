/*
 * Carries one login attempt's inputs between the login fragments, ActivityLogin and the captcha
 * callbacks: the account and password fields, the entered verification code, the image captcha
 * text and the login button. Fields are set through the five-argument constructor or the setters,
 * and the no-argument form leaves them all null.
 */
package com.zalrimex.page.login_new;

import android.widget.Button;
import android.widget.EditText;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.page.base.ConfuseBean;

public class BeanViews extends ConfuseBean{

    private EditText et_username;

    /**
     * Null when the verification-code page builds the bean, and ImageCaptchaVerifyCallback uses
     * that to choose loginByVerify over loginByPass.
     */
    private EditText et_pwd;

    private String verify;

    /**
     * Both fragments start this empty, and ImageCaptchaVerifyCallback fills it with the dialog
     * input once the captcha is accepted.
     */
    private String verifyImage;

    private Button bt_login;

    public BeanViews() {
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    public BeanViews(EditText et_username, EditText et_pwd, String verify, String verifyImage, Button bt_login) {
        this.et_username = et_username;
        this.et_pwd = et_pwd;
        this.verify = verify;
        this.verifyImage = verifyImage;
        this.bt_login = bt_login;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    public EditText getEt_username() {
        return et_username;
    }

    public void setEt_username(EditText et_username) {
        this.et_username = et_username;
    }

    public EditText getEt_pwd() {
        return et_pwd;
    }

    public void setEt_pwd(EditText et_pwd) {
        this.et_pwd = et_pwd;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getVerifyImage() {
        return verifyImage;
    }

    public void setVerifyImage(String verifyImage) {
        this.verifyImage = verifyImage;
    }

    public Button getBt_login() {
        return bt_login;
    }

    public void setBt_login(Button bt_login) {
        this.bt_login = bt_login;
    }
}
