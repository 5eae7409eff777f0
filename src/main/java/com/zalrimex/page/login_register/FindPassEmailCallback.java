/*
 * Reuses FindPassMobileCallback's flow, swapping in the email verify page and putting the account
 * under the "email" extra key.
 */
package com.zalrimex.page.login_register;

/** 找回密码：验证码已发到邮箱后进入邮箱验证页，并带上输入的账号 */
class FindPassEmailCallback extends FindPassMobileCallback {

    FindPassEmailCallback(ActivityFindPassEdit activity, String account) {
        super(activity, account, ActivityForgetLoginPsw_Email.class, "email");
    }
}
