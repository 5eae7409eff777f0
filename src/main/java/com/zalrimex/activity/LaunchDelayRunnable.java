/*
 * Sleeps for LaunchActivity.splashDelay milliseconds, then sends a message with what 1 to the
 * activity's handler. Because it blocks, it has to run on a worker thread and not the UI thread.
 * If the sleep is interrupted, no message is sent.
 */
package com.zalrimex.activity;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

class LaunchDelayRunnable implements Runnable {
    final LaunchActivity activity;

    LaunchDelayRunnable(LaunchActivity activity) {
        this.activity = activity;
        // Nuwa热修复引用
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(LaunchActivity.splashDelay);
            Message msg = Message.obtain();
            msg.what = 1;
            // The message goes through the handler, so the code that reacts to it runs on the
            // handler's thread, not this one.
            activity.handler.sendMessage(msg);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
    }
}
