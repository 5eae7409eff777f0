package com.zalrimex.sdk.share;

import cn.jiajixin.nuwa.Hack;

class ShareToTimelineTask implements Runnable {
    final ShareController controller;

    ShareToTimelineTask(ShareController controller) {
        this.controller = controller;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        // The pending path is copied into imagePath before the share is built, so the path branch
        // uses it; later shares from this controller also see the copied value.
        controller.imagePath = controller.pendingImagePath;

        WeChatShare weixinManager;
        if (controller.useResourceIcon) {
            weixinManager = new WeChatShare(controller.context, controller.resourceId, controller.webpageUrl, controller.defaultTitle, controller.defaultDescription);
        } else {
            weixinManager = new WeChatShare(controller.context, controller.imagePath, controller.webpageUrl, controller.defaultTitle, controller.defaultDescription);
        }
        // Empty text is skipped so sendWebpage keeps the default title and description.
        if (controller.shareText != null && !controller.shareText.equals("")) {
            weixinManager.setShareText(controller.shareText);
        }
        weixinManager.setShareType(controller.shareType);
        weixinManager.shareToTimeline(controller.timelineType);
    }
}
