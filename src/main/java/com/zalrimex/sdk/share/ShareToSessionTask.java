/*
 * Runnable that builds a WeChatShare from the controller's current fields and sends it to a WeChat
 * chat.
 */
package com.zalrimex.sdk.share;

import cn.jiajixin.nuwa.Hack;

class ShareToSessionTask implements Runnable {
    final ShareController controller;

    ShareToSessionTask(ShareController controller) {
        this.controller = controller;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        WeChatShare weixinManager;
        if (controller.useResourceImage) {
            weixinManager = new WeChatShare(controller.activity, controller.resId, controller.targetUrl, controller.title, controller.text);
        } else {
            weixinManager = new WeChatShare(controller.activity, controller.imagePath, controller.targetUrl, controller.title, controller.text);
        }
        // This overrides the type set by the constructor, so shareMode alone decides how
        // sendWebpageWithThumb loads the thumbnail.
        weixinManager.setShareType(controller.shareMode);
        // A wxShareType of 1 sends a webpage card and 2 sends an image; other values send nothing.
        weixinManager.shareToSession(controller.wxShareType);
    }
}
