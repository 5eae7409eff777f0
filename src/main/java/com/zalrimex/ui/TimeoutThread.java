/*
 * Background thread that sleeps 15 seconds. If the dialog's dismissCount still equals the token
 * captured at show, it then posts NetworkTimeoutRunnable to the activity's UI thread.
 */
package com.zalrimex.ui;

// 线程
class TimeoutThread extends Thread {
    final TimeoutProgressDialog dialog;
    final int token;

    TimeoutThread(TimeoutProgressDialog dialog, int token) {
        this.dialog = dialog;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            sleep(15000L);
            if (token == dialog.dismissCount) {
                dialog.activity.runOnUiThread(new NetworkTimeoutRunnable(this));
            }
        } catch (Exception e) {
            // 不用处理
        }
    }
}
