/*
 * Receives the user's total points from a JSON request and shows the total, with a "个" unit
 * suffix, in the activity's points label. Failures leave the label unchanged.
 */
package com.zalrimex.activity;

import com.net.http.JsonCallback;
import com.zalrimex.bean.CanUseIntegralBean;

class IntegralBalanceCallback extends JsonCallback<CanUseIntegralBean> {
    final MyIntegralActivity activity;

    IntegralBalanceCallback(MyIntegralActivity myIntegralActivity) {
        this.activity = myIntegralActivity;
    }

    @Override
    public void onSuccess(CanUseIntegralBean obj) {
        showPoints(obj);
    }

    public void showPoints(CanUseIntegralBean canUseIntegralBean) {
        // instanceof is false for null, so a null body returns here.
        if (!(canUseIntegralBean instanceof CanUseIntegralBean)) {
            return;
        }
        if (canUseIntegralBean != null && canUseIntegralBean.isSuccessful()) {
            String pointsTotal = canUseIntegralBean.getPointsTotal();
            // String.valueOf turns a null total into the text "null" rather than throwing.
            this.activity.pointsView.setText(new StringBuilder(String.valueOf(pointsTotal)).append("个").toString());
        }
    }

    /**
     * Errors are ignored, so the label keeps whatever text it had before.
     */
    @Override
    public void onFailure(int i, String str) {
    }
}
