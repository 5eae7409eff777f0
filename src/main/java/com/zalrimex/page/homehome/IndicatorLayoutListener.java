/*
 * Moves and resizes the fragment's search layout on each layout pass. Driven by scrollPercent, it
 * interpolates from the resting bounds in searchPosition towards the horizontal edges in
 * searchTargetPosition, and upward by searchOffset.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

/**
 * Layout change listener on Fragment_HomeHome.
 * Moves and narrows the search layout according to the scroll percentage.
 */
class IndicatorLayoutListener implements View.OnLayoutChangeListener {
    final Fragment_HomeHome homeFragment;

    IndicatorLayoutListener(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int moveY = (int) (homeFragment.scrollPercent * homeFragment.searchOffset / 100f);
        // Float division, then truncation. For example, scrollPercent 50 with searchPosition left
        // 40 and target left 120 gives -40, so the left edge moves to 80. At 100 each side edge
        // reaches its target and the top has risen by searchOffset.
        int moveLeftLimit = (int) (homeFragment.scrollPercent * (homeFragment.searchPosition.getLeft() - homeFragment.searchTargetPosition.getLeft()) / 100f);
        int moveRightLimit = (int) (homeFragment.scrollPercent * (homeFragment.searchPosition.getRight() - homeFragment.searchTargetPosition.getRight()) / 100f);
        homeFragment.searchLayout.layout(homeFragment.searchPosition.getLeft() - moveLeftLimit, homeFragment.searchPosition.getTop() - moveY,
                homeFragment.searchPosition.getRight() - moveRightLimit, homeFragment.searchPosition.getBottom() - moveY);
    }
}
