/*
 * Thread that waits 800 ms and then posts a CartAnimationTask to the handler of
 * ActivityOrderListDetail, so the task runs on that handler's thread.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

class DelayedPostThread extends Thread {
    final ActivityOrderListDetail detailActivity;
    DelayedPostThread(ActivityOrderListDetail detailActivity) {
        this.detailActivity = detailActivity;
        // references the Nuwa Hack class
        Class<Hack> hackRef = Hack.class;
    }

    @Override
    public void run() {
        // An interrupt only cuts the wait short; the task is still posted.
        try {
            sleep(800);
        } catch (InterruptedException e) {

        }
        detailActivity.handler.post(new CartAnimationTask(this));

    }

}
