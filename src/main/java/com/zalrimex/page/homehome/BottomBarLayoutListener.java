/*
 * Repositions the fragment's logo view on each layout pass of the observed view, using the shared
 * scrollPercent and the logo's resting bounds in logoPosition. The listener's own arguments are
 * ignored, so the result depends only on that fragment state.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

/**
 * Layout change listener on Fragment_HomeHome.
 * Moves the logo view according to the scroll percentage.
 */
class BottomBarLayoutListener implements View.OnLayoutChangeListener {
    final Fragment_HomeHome homeFragment;

    BottomBarLayoutListener(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Integer math: with scrollPercent 50 and logoPosition left 100, top 20, right 300, bottom
        // 120, this gives moveY 60, moveX 25 and moveRight 25, so the logo is laid out at 125,
        // -15, 275, 60. At 100 its bottom reaches 0 and it is half as wide and half as tall.
        int moveY = (homeFragment.scrollPercent * homeFragment.logoPosition.getBottom() / 100);
        int moveX = (homeFragment.scrollPercent * (homeFragment.logoPosition.getBottom() - homeFragment.logoPosition.getTop()) / 200);
        int moveRight = (homeFragment.scrollPercent * (homeFragment.logoPosition.getRight() - homeFragment.logoPosition.getLeft()) / 400);
        homeFragment.logoView.layout(homeFragment.logoPosition.getLeft() + moveRight, homeFragment.logoPosition.getTop() - moveY + moveX,
                homeFragment.logoPosition.getRight() - moveRight, homeFragment.logoPosition.getBottom() - moveY);
    }
}
