/*
 * Shows the current countdown value on the skip button, then lowers it by one, so a value of 3 is
 * shown now and 2 on the next run.
 */
package com.zalrimex.page.welcome;

class SkipCountdownTask implements Runnable {
    final WelcomeActivity.SkipCountdown owner;

    SkipCountdownTask(WelcomeActivity.SkipCountdown owner_){
        this.owner = owner_;
    }

    @Override
    public void run() {
        owner.activity.skipText.setText(owner.activity.skipCountdown + " 跳过");
        owner.activity.skipCountdown--;
    }
}
