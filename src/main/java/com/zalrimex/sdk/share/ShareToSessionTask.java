package com.zalrimex.sdk.share;

import cn.jiajixin.nuwa.Hack;

/**
 * Sends the controller's share to a WeChat chat session when run, reading the controller's fields
 * at run time.
 */
class ShareToSessionTask implements Runnable {
    final ShareController controller;

    ShareToSessionTask(ShareController controller) {
        this.controller = controller;
        Class<Hack> hackClass = Hack.class;
    }

    @Override
    public void run() {
        WeChatShare weixinManager;
        if (controller.useResourceIcon) {
            weixinManager = new WeChatShare(controller.context, controller.resourceId, controller.webpageUrl, controller.defaultTitle, controller.defaultDescription);
        } else {
            weixinManager = new WeChatShare(controller.context, controller.imagePath, controller.webpageUrl, controller.defaultTitle, controller.defaultDescription);
        }
        // This must come after construction, because each constructor presets shareType (1 for a
        // resource id, 2 for a path) and this replaces it.
        weixinManager.setShareType(controller.shareType);
        weixinManager.shareToSession(controller.sessionType);
    }
}
