/*
 * Sends the welcome page to the main screen on any message. Returning false lets the Handler
 * process the message as well.
 */
package com.zalrimex.page.welcome;

import android.os.Handler;
import android.os.Message;

class WelcomeHandlerCallback implements Handler.Callback {
    final WelcomeActivity activity;

    WelcomeHandlerCallback(WelcomeActivity activity_){
        this.activity = activity_;
    }

    @Override
    public boolean handleMessage(Message msg) {
        activity.goToMain();
        return false;
    }
}
