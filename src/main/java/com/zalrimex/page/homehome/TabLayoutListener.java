/*
 * Slides the fragment's center layout sideways on each layout pass. Its width and vertical bounds
 * stay as in centerPosition, while its left edge moves towards centerTargetPosition's left edge as
 * scrollPercent grows.
 */
package com.zalrimex.page.homehome;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

/**
 * Layout change listener on Fragment_HomeHome.
 * Shifts the center layout horizontally according to the scroll percentage.
 */
class TabLayoutListener implements View.OnLayoutChangeListener {
    final Fragment_HomeHome homeFragment;

    TabLayoutListener(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // For example, centerPosition left 200, target left 50 and scrollPercent 40 give moveX 60,
        // so the layout starts at 140; at 100 its left edge matches the target.
        int moveX = (int) (homeFragment.scrollPercent * (homeFragment.centerPosition.getLeft() - homeFragment.centerTargetPosition.getLeft()) / 100f);
        homeFragment.centerLayout.layout(homeFragment.centerPosition.getLeft() - moveX, homeFragment.centerPosition.getTop(),
                homeFragment.centerPosition.getRight() - moveX, homeFragment.centerPosition.getBottom());
    }
}
