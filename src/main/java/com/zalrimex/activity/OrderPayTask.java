/*
 * Runs the Alipay PayTask for one order string and posts the raw result to PayActivity's
 * payHandler. The message has what = 1, which is the case PayResultHandler parses.
 */
package com.zalrimex.activity;

import android.os.Message;

import cn.jiajixin.nuwa.Hack;

import com.alipay.sdk.app.PayTask;

/**
 * 支付宝支付任务
 */
class OrderPayTask implements Runnable {
    final PayActivity activity;
    final String orderInfo;

    OrderPayTask(PayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        String result = new PayTask(activity).pay(orderInfo);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // Sending through payHandler moves the result to the handler's thread, where
        // PayResultHandler updates views and starts activities.
        this.activity.payHandler.sendMessage(msg);
    }
}
