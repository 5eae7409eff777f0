/*
 * Result callback for every QqShare action; success, error and cancel all arrive here, and each
 * body is empty, so a QQ outcome produces no feedback.
 */
package com.zalrimex.sdk.share;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class QqShareListener implements UMShareListener {
    final QqShare share;
    QqShareListener(QqShare share) {
        this.share = share;
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
