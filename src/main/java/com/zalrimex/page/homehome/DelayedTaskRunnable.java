package com.zalrimex.page.homehome;

import cn.jiajixin.nuwa.Hack;

/**
 * Runnable that initializes the view positions of the home page.
 */
class DelayedTaskRunnable implements Runnable {
    final Fragment_HomeHome homeFragment;

    DelayedTaskRunnable(Fragment_HomeHome homeFragment) {
        this.homeFragment = homeFragment;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        // Positions are read when this runs, not when the runnable is created.
        homeFragment.initPositions();
    }
}
