/*
 * Forwards a share request from the promotion list to PayResultActivity.share(). It reaches the
 * activity through the PayPromotionCallback that created it.
 */
package com.zalrimex.activity;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.bean.ShareDataBean;

class PromotionShareListener implements PayResultActivity.ShareDataListener {
    final PayPromotionCallback callback;

    PromotionShareListener(PayPromotionCallback callback) {
        this.callback = callback;
        // Nuwa hot-patch marker
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onShare(ShareDataBean shareData) {
        this.callback.activity.share(shareData);
    }
}
