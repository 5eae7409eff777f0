/*
 * Reacts to state codes from CB_ListenerInputRelativeLayout by toggling ActivityLogin's
 * third-party login entry. compactMode decides whether the compact view or the full view with its
 * label is used.
 */
package com.zalrimex.page.login_new;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CB_ListenerInputRelativeLayout;

/**
 * 键盘是否显示监听器
 */
class KeyboardStateListener implements CB_ListenerInputRelativeLayout.KeyboardStateListener {

    final ActivityLogin loginActivity;// 登录activity的句柄

    KeyboardStateListener(final ActivityLogin loginActivity) {
        this.loginActivity = loginActivity;
        // Nuwa 热修复需要引用 Hack 类
        Class<Hack> hack = Hack.class;
    }

    @Override
    public void onKeyboardStateChanged(int state) {
        switch (state) {
            case -3:
                //隐藏第三方登录入口

                if (loginActivity.compactMode) {
                    loginActivity.compactThirdPartyView.setVisibility(View.GONE);
                } else {
                    loginActivity.thirdPartyView.setVisibility(View.GONE);
                    loginActivity.thirdPartyLabel.setVisibility(View.GONE);
                }

                break;
            // -2 shows the entry again, but through KeyboardShowThread, so it appears after a
            // short delay; other codes change nothing.
            case -2:
                new KeyboardShowThread(this).start();//延迟显示第三方登录入口
                break;

        }
    }

}
