/*
 * Click handler that sends the entered pay password for checking. It ignores a click unless
 * CB_Activity.finishing is true, and also ignores any click within 3000 ms of the last accepted
 * one. Otherwise it posts session_id and password to VALIDATE_PAY_PWD_URL with a
 * PayPasswordVerifyCallback.
 */
package com.zalrimex.activity;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayPasswordClickListener implements View.OnClickListener {

    /**
     * Package-private so that PayPasswordVerifyCallback can reach the activity through this
     * listener.
     */
    final WriteOrderFormActivity activity;

    PayPasswordClickListener(WriteOrderFormActivity activity) {
        this.activity = activity;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        // Every return path calls onClickEventExit, which keeps the trace enter and exit calls
        // paired.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (!CB_Activity.finishing) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        long timestamp = System.currentTimeMillis();
        if (timestamp - activity.lastClickTime < 3000) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The click time is stored before the empty check, so an empty password also starts a new
        // 3 s window. For example, with a last time of 10000, a click at 12500 is dropped and a
        // click at 13000 passes.
        activity.lastClickTime = timestamp;
        String paycode = activity.passwordInput.getText().toString();
        if (paycode.equals("")) {
            CustomToast.showStatusToast(activity, "请输入支付密码！", false);
        } else {
            RequestParams params = new RequestParams();
            params.put("session_id", AppGlobals.sessionId);
            params.put("password", paycode);
            HttpManager.getInstance().post(ApiUrls.VALIDATE_PAY_PWD_URL, params, new PayPasswordVerifyCallback(this,
                    params));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
