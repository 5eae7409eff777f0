/* Stand-in for the Umeng share SDK (not served by any registry): no share app can be reached here, so share() reports to the callback that the user cancelled. It keeps what it was given, and the last action shared, for a reader to check. */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text, title, targetUrl;
    public static ShareAction lastShared;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        this.targetUrl = url;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public String getText() { return text; }

    public String getTitle() { return title; }

    public String getTargetUrl() { return targetUrl; }

    public SHARE_MEDIA getPlatform() { return platform; }

    public void share() {
        lastShared = this;
        if (callback != null) {
            callback.onCancel(platform);
        }
    }
}
