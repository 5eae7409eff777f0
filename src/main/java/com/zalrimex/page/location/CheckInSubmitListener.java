/*
 * Submit button handler for the check-in form. It tracks event "5" and ignores clicks within one
 * second of the previously accepted one. It then checks in order that name, city, phone and
 * address are non-empty, and posts them to the site registration endpoint with a
 * CheckInSubmitCallback to handle the reply. Each return path calls the trace engine's click exit,
 * so every enter is matched.
 */
package com.zalrimex.page.location;

import android.view.View;

import cn.jiajixin.nuwa.Hack;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.Utility;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CheckInSubmitListener implements View.OnClickListener {
    final CheckInLocationActivity activity;

    CheckInSubmitListener(CheckInLocationActivity context) {
        this.activity = context;
        // keeps a reference to Nuwa's Hack class
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);

        // Tracking runs before the debounce, so rapid clicks that are dropped are still counted.
        activity.trackEvent("5");

        long curTime = System.currentTimeMillis();
        // Debounce on the activity's shared lastClickTime. A click at 1500 ms after one accepted
        // at 1000 ms is dropped (500 < 1000). A click at 2000 ms is accepted and becomes the new
        // reference. Dropped clicks leave the time unchanged.
        if (curTime - activity.lastClickTime < 1000) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        activity.lastClickTime = curTime;

        String name = activity.nameEdit.getText().toString();
        String city = activity.cityEdit.getText().toString();
        String phone = activity.phoneEdit.getText().toString();
        String address = activity.addressEdit.getText().toString();

        // Only the first empty field is reported; for example, an empty city and phone show just
        // the city message.
        if (Utility.stringIsNull(name)) {
            CustomToast.showToast(activity, "姓名不能为空");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (Utility.stringIsNull(city)) {
            CustomToast.showToast(activity, "城市不能为空");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (Utility.stringIsNull(phone)) {
            CustomToast.showToast(activity, "联系电话不能为空");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (Utility.stringIsNull(address)) {
            CustomToast.showToast(activity, "地址不能为空");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("contact_name", name);
        params.put("site_name", city);
        params.put("contact_mobile", phone);
        params.put("contact_address", address);
        // The callback gets this listener so it can reach the activity for toasts, and the params
        // so it can include them in error reports.
        final CheckInSubmitCallback checkInSubmitCallback = new CheckInSubmitCallback(this, params);
        HttpManager.getInstance().post(ApiUrls.SITE_REGISTER_URL, params, checkInSubmitCallback);
        NBSEventTraceEngine.onClickEventExit();
    }
}
