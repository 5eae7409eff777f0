/*
 * Background thread whose only work is posting a KeyboardShowRunnable to ActivityLogin's UI
 * thread, which then shows the third-party entry.
 */
package com.zalrimex.page.login_new;

import cn.jiajixin.nuwa.Hack;

/**
 * 在主线程显示第三方登录入口的线程
 */
class KeyboardShowThread extends Thread {

    final KeyboardStateListener listener;

    KeyboardShowThread(final KeyboardStateListener listener) {
        this.listener = listener;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void run() {
        listener.loginActivity.runOnUiThread(new KeyboardShowRunnable(this));
    }

}
