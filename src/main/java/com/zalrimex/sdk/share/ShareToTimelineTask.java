/*
 * Runnable that sends the controller's content to the WeChat timeline, taking imageUrl as the
 * image source.
 */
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
        // This writes to the controller's shared imagePath field, so any later task reading
        // imagePath sees imageUrl instead.
        controller.imagePath = controller.imageUrl;

        WeChatShare weixinManager;
        if (controller.useResourceImage) {
            weixinManager = new WeChatShare(controller.activity, controller.resId, controller.targetUrl, controller.title, controller.text);
        } else {
            weixinManager = new WeChatShare(controller.activity, controller.imagePath, controller.targetUrl, controller.title, controller.text);
        }
        // Non-empty extraText becomes the share text, which replaces both the title and the
        // description of a webpage message.
        if (controller.extraText != null && !controller.extraText.equals("")) {
            weixinManager.setShareText(controller.extraText);
        }
        weixinManager.setShareType(controller.shareMode);
        // A wxCircleShareType of 1 sends a webpage card; any other value sends an image.
        weixinManager.shareToTimeline(controller.wxCircleShareType);
    }
}
