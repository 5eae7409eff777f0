/*
 * Posted to the UI thread by TimeoutThread when the progress dialog is still up after its wait. It
 * shows a failure toast on the dialog's activity, then dismisses the dialog.
 */
package com.zalrimex.ui;

// 运行的任务
class NetworkTimeoutRunnable implements Runnable {
    private final TimeoutThread thread;

    NetworkTimeoutRunnable(TimeoutThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        CustomToast.showStatusToast(thread.dialog.activity, "当前网络不给力，请稍后重试", false);
        try {
            thread.dialog.self.dismiss();
        } catch (Exception e) {
            // 不用处理
        }
    }
}
