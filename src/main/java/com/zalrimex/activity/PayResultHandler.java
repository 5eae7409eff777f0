/*
 * Turns the Alipay result posted by OrderPayTask into UI changes on the handler's thread. For what
 * = 1, the string is parsed by PayResultParser, and its resultStatus picks one of three outcomes,
 * each opening PayResultActivity with a "flag" extra. For what = 2, the object is just shown in a
 * toast. Exceptions are printed rather than thrown.
 */
package com.zalrimex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.zalrimex.zfbpay.PayResultParser;

import de.greenrobot.event.EventBus;

/**
 * 支付回调处理
 */
class PayResultHandler extends Handler {
    /**
     * The activity this handler starts screens from, and finishes on the success and "8000" paths.
     */
    final PayActivity activity;

    PayResultHandler(PayActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    PayResultParser payResult = new PayResultParser((String) msg.obj);
                    String resultStatus = payResult.resultStatus;

                    // For "9000", an OrderRefreshEvent(1) is posted on the default EventBus. Then
                    // the result page opens with flag "0" and PayActivity is finished.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new OrderRefreshEvent(1));
                        CustomToast.showStatusToast(activity, "支付成功", true);
                        Intent payResultIntent = new Intent(activity, PayResultActivity.class);
                        payResultIntent.putExtra("flag", "0");
                        activity.startActivity(payResultIntent);
                        activity.finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        CustomToast.showToast(activity, "支付结果确认中");
                        Intent payResultIntent = new Intent(activity, PayResultActivity.class);
                        payResultIntent.putExtra("flag", "1");
                        activity.startActivity(payResultIntent);
                        activity.finish();
                    } else {
                        CustomToast.showStatusToast(activity, "支付失败", false);
                        Intent payResultIntent = new Intent(activity, PayResultActivity.class);
                        payResultIntent.putExtra("flag", "1");
                        activity.startActivity(payResultIntent);
                    }
                    break;
                case 2:
                    CustomToast.showToast(activity, "检查结果为：" + msg.obj);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
