/*
 * Forwards the logistics reply text straight to LogisticDetailActivity.showLogistic and, on a
 * network failure, shows the net-failure prompt through PromptUtil with the application context.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.util.PromptUtil;

class LogisticDetailCallback extends JsonCallback {
    final LogisticDetailActivity activity;

    LogisticDetailCallback(LogisticDetailActivity logisticDetailActivity) {
        this.activity = logisticDetailActivity;
        // Nuwa hotfix marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(Object response) {
        showLogistic((String) response);
    }

    public void showLogistic(String str) {
        this.activity.showLogistic(str);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // No retry is made here; the request is not sent again.
        PromptUtil.netFail(this.activity.getApplicationContext());
    }
}
