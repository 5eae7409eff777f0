/*
 * Shows the third-party login entry after a 100 ms pause. KeyboardShowThread posts this to the UI
 * thread, so the pause happens there.
 */
package com.zalrimex.page.login_new;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

/**
 * 显示第三方登录入口
 */
class KeyboardShowRunnable implements Runnable {

    final KeyboardShowThread showThread;

    KeyboardShowRunnable(final KeyboardShowThread showThread) {
        this.showThread = showThread;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short, and the views are still shown.
            Thread.sleep(100);//延迟100毫秒
        } catch (InterruptedException e) {
        }

        // compactMode chooses the compact view; otherwise both the full view and its label are
        // shown.
        if (showThread.listener.loginActivity.compactMode) {
            showThread.listener.loginActivity.compactThirdPartyView.setVisibility(View.VISIBLE);
        } else {
            showThread.listener.loginActivity.thirdPartyView.setVisibility(View.VISIBLE);
            showThread.listener.loginActivity.thirdPartyLabel.setVisibility(View.VISIBLE);
        }

    }

}
