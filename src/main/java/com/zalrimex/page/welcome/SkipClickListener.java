/*
 * Skip-button handler: records event "0", then leaves the welcome page through the activity's
 * goToMain.
 */
package com.zalrimex.page.welcome;

import android.view.View;

// 点击跳过
class SkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    SkipClickListener(WelcomeActivity activity_){
        this.activity = activity_;
    }

    @Override
    public void onClick(View v) {
        activity.trackEvent("0");
        activity.goToMain();
    }
}
