/*
 * Receives the social SDK's share callbacks for one target platform and turns them into toasts and
 * a call to the controller's listener.
 */
package com.zalrimex.sdk.share;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.ShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ShareController controller;
    final SHARE_MEDIA media;

    ShareResultListener(ShareController controller, SHARE_MEDIA
            share_media) {
        this.controller = controller;
        this.media = share_media;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        // The static ShareUtil flag is cleared after the first success toast, so later successes
        // stay silent until something sets it again.
        if (ShareUtil.isDisplayShareResult) {
            CustomToast.showToast(controller.activity, "分享成功");
            ShareUtil.isDisplayShareResult = false;
        }
        if (controller.listener != null) {
            // Reports code 200 with the media fixed at construction, not the platform argument of
            // this callback, and only when a listener is set.
            controller.listener.onShare(200, media);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        controller.showShareError(platform, t);

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    CustomToast.showToast(controller.activity, "分享取消了");
    }
}
