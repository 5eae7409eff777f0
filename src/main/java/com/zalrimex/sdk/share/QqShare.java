/*
 * Shares to QQ through the Umeng ShareAction API, with the image built from either a drawable
 * resource id or a path string. The constructor that is used fixes shareType, 1 for the resource
 * id and 2 for the string, and that decides how UMImage is built. The type passed to share()
 * separately picks a link share (1) with text, title and target URL, or an image-only share (2).
 * Every share reports to the same QqShareListener.
 */
package com.zalrimex.sdk.share;

import android.app.Activity;

import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class QqShare {
    private Tencent tencent;
    private Activity activity;
    private String imagePath;
    /**
     * One listener per QqShare, passed to every ShareAction this object starts.
     */
    private UMShareListener listener = new QqShareListener(this);
    private String targetUrl;
    private String text;
    private int shareType;
    private String title;

    private int imageResId;



    public QqShare(Activity activity, String img, String url, String title, String text) {
        this.activity = activity;
        this.imagePath = img;
        this.targetUrl = url;
        this.title = title;
        this.text=text;
        this.shareType = 2;
    }
    public QqShare(Activity activity, int imgResId, String url, String title, String text) {
        this.activity = activity;
        this.imageResId = imgResId;
        this.targetUrl = url;
        this.title = title;

        this.text=text;
        this.shareType = 1;
    }



    /**
     * 分享向QQ好友
     */
    public void share(int type) {
        // Values other than 1 and 2 start no share.
        if (type == 1) {
            shareLink();
        } else if (type == 2) {
            shareImage();
        }
    }

    public void shareLink() {

        // The Tencent instance is created on the first link share and kept for later calls on the
        // same object.
        if (tencent == null) {
            tencent = Tencent.createInstance("", activity);
        }

        // shareType 1 means the resource constructor ran, so imageResId is set; otherwise
        // imagePath holds the image string.
        UMImage image = shareType == 1 ? new UMImage(activity, this.imageResId) : new UMImage(activity, this.imagePath);

        new ShareAction(activity)
                .withText(text)
                .withMedia(image)
                .withTargetUrl(this.targetUrl)
                .withTitle(this.title)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();
    }

    /**
     * 通过图片地址分享
     *
     * @param shareImageUrl 图片地址
     */
    public void shareImage(String shareImageUrl) {
        // Ignores the stored image and shares only the given address, with no text, title or link.
        UMImage image = new UMImage(activity, shareImageUrl);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图片,直接分享图片
     */
    public void shareImage() {

        UMImage image = shareType == 1 ? new UMImage(activity, this.imageResId) : new UMImage(activity, this.imagePath);
        new ShareAction(activity)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(listener)
                .share();

    }
}
