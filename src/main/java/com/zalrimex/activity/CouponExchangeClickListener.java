/*
 * Handles the confirm click of the coupon-exchange dialog in CouponsActivity. The typed number is
 * read through FourBarUtil.replaceBar, then checked for emptiness and for being numeric. Only then
 * is it sent, with the global session id, to the coupon activation URL. CouponActivateCallback
 * receives this listener so it can reach the dialog and activity. Each outcome either shows a
 * toast or starts the request.
 */
package com.zalrimex.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CB_Activity;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.FourBarUtil;
import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CouponExchangeClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final EditText editText;
    final CouponsActivity activity;

    CouponExchangeClickListener(CouponsActivity activity, EditText editText, AlertDialog alertDialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = alertDialog;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing happens unless CB_Activity.finishing is true. Every branch still calls
        // onClickEventExit once, pairing the enter call above.
        if (CB_Activity.finishing) {
            String couponNumber = FourBarUtil.replaceBar(this.editText);
            if (CB_Util.isNull(couponNumber)) {
                CustomToast.showStatusToast(this.activity, "券号不能为空！", false);
                NBSEventTraceEngine.onClickEventExit();
            } else if (CB_Util.isNumeric(couponNumber)) {
                RequestParams params = new RequestParams();
                params.put("coupons_number", couponNumber);
                params.put("session_id", AppGlobals.sessionId);
                HttpManager.getInstance().request(ApiUrls.COUPON_ACTIVE_URL, params, new CouponActivateCallback(this));
                NBSEventTraceEngine.onClickEventExit();
            } else {
                CustomToast.showStatusToast(this.activity, "券号输入为非法字符,\n请填写正确的数字", false);
                NBSEventTraceEngine.onClickEventExit();
            }
        } else {
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
