/*
 * Fills the promotion list on the payment-result screen. When the reply code is "10000", the ad
 * list is wrapped in an AdAdapter sized by the screen width. The adapter is given a
 * PromotionShareListener, so a share in the list reaches PayResultActivity.share(). Any other code
 * shows the server's error message as a toast. Failures are only logged.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.net.http.JsonCallback;
import com.zalrimex.adapter.AdAdapter;
import com.zalrimex.bean.PayResultAdBean;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.VLog;

import java.util.List;

/**
 * 推广接口回调
 */
class PayPromotionCallback extends JsonCallback<PayResultAdBean> {
    final PayResultActivity activity;

    PayPromotionCallback(PayResultActivity activity) {
        this.activity = activity;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onSuccess(PayResultAdBean result) {
        showPromotion(result);
    }

    public void showPromotion(PayResultAdBean adBean) {
        VLog.i("PAY_PROMOTION onSuccess");
        String requestCode = adBean.getCode();
        int screenWidth = activity.getWindow().getWindowManager().getDefaultDisplay().getWidth();    // 获取屏幕宽度
        if ("10000".equals(requestCode)) {
            List<PayResultAdBean.Data.AdsBean> adList = adBean.getData().getAd_list();
            // The share listener keeps a reference to this callback, and through it to the
            // activity, for as long as the adapter holds it.
            PayResultActivity.ShareDataListener shareListener = new PromotionShareListener(this);
            activity.adAdapter = new AdAdapter(adList, activity, screenWidth, shareListener);
            activity.adListView.setAdapter(activity.adAdapter);
        } else {
            String errorMessage = adBean.getError_message();
            CustomToast.showStatusToast(activity, errorMessage, false);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        VLog.i("PAY_PROMOTION onFailure");
    }
}
