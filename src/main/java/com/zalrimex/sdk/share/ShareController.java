/*
 * Holds the content of one share (title, text, target URL, and an image as resource id or path)
 * and builds share dialogs whose entries forward to click listeners in this package. Those
 * listeners read the package-private fields at click time, so the content must be set before an
 * entry is clicked. createShareDialog(ShareAction) and createCompositeShareDialog work with a
 * ShareAction supplied by the caller, which share() starts. createShareDialog() instead uses
 * shareToQq and the WeChat background tasks. showShareError turns a failed share into a toast.
 */
package com.zalrimex.sdk.share;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.listener.ShareListener;
import com.zalrimex.ui.CustomToast;
import com.common.tools.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareController {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * True when the image comes from resId rather than imagePath; the resource constructor and
     * setResId set it.
     */
    boolean useResourceImage = false;
    String imagePath;
    int shareMode = 2;
    ShareListener listener;
    String title;
    String imageUrl;       //分享的图片
    String text;           //分享文字
    String targetUrl;    //目标地址
    String extraText;
    int wxShareType;
    int wxCircleShareType;
    /**
     * Created by the first share() call and reused afterwards, so it stays bound to the platform
     * given on that first call.
     */
    private UMShareListener resultListener;
    /**
     * When false, the Weibo entry of both standard dialogs is set INVISIBLE rather than GONE, so
     * it keeps its space in the row.
     */
    private boolean showWeibo = true;
    private int qqShareType;
    private int weiboShareType;
    Activity activity;
    int resId;             //使用资源中的图片资源
    /**
     * Substring looked for in a share error message; when it is found, showShareError picks the
     * platform-specific toast.
     */
    private static final String ERROR_CODE = "2008";

    /**
     * Only the activity is set; content comes through the setters, and all four platform share
     * types start at 0.
     */
    public ShareController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Resource-image variant: every platform share type starts at 1 and useResourceImage is set,
     * so shareToQq builds its QqShare from resId.
     */
    public ShareController(Activity activity, String targetUrl, int resId, String title, String text) {
        this.activity = activity;
        this.title = title;
        this.targetUrl = targetUrl;
        this.text = text;
        this.resId = resId;
        qqShareType = 1;
        wxShareType = 1;
        wxCircleShareType = 1;
        weiboShareType = 1;
        useResourceImage = true;
    }

    /**
     * The same string goes into imagePath, which shareToQq uses, and into imageUrl, which
     * getImageUrl returns; useResourceImage stays false.
     */
    public ShareController(Activity activity, String targetUrl, String imageUrl, String title, String text) {
        this.activity = activity;
        this.title = title;
        this.targetUrl = targetUrl;
        this.imagePath = imageUrl;
        this.imageUrl = imageUrl;
        this.text = text;
        qqShareType = 1;
        wxShareType = 1;
        wxCircleShareType = 1;
        weiboShareType = 1;
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * 设置分享类型，分别为: qq微信微信朋友圈微博
     */
    public void setShareTypes(int qq, int wx, int wx_circle, int weibo) {
        qqShareType = qq;
        wxShareType = wx;
        wxCircleShareType = wx_circle;
        weiboShareType = weibo;
    }

    public void resetShareTypes() {
        // Sets every platform to type 2; for QQ, QqShare.share then sends the image only.
        qqShareType = 2;
        wxShareType = 2;
        wxCircleShareType = 2;
        weiboShareType = 2;
    }


    public int getQqShareType() {
        return qqShareType;
    }

    public void setQqShareType(int qqShareType) {
        this.qqShareType = qqShareType;
    }

    public int getWxShareType() {
        return wxShareType;
    }

    public void setWxShareType(int wxShareType) {
        this.wxShareType = wxShareType;
    }

    public int getWxCircleShareType() {
        return wxCircleShareType;
    }

    public void setWxCircleShareType(int wxCircleShareType) {
        this.wxCircleShareType = wxCircleShareType;
    }

    public int getWeiboShareType() {
        return weiboShareType;
    }

    public void setWeiboShareType(int weiboShareType) {
        this.weiboShareType = weiboShareType;
    }

    /**
     * Builds the six-entry dialog: each platform entry gets the same ShareAction supplied by the
     * caller, close cancels, and copy copies the link.
     */
    public Dialog createShareDialog(final ShareAction action2) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        // Back press and outside touches do not close it, so only its own entries dismiss it.
        dialog.setCancelable(false);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        TextView tv_dialog_close = (TextView) dialog.findViewById(R.id.tv_dialog_close);
        LinearLayout ll_dialog_weixin = (LinearLayout) dialog.findViewById(R.id.ll_dialog_weixin);
        LinearLayout ll_dialog_friendscircle = (LinearLayout) dialog.findViewById(R.id.ll_dialog_friendscircle);
        LinearLayout ll_dialog_qq = (LinearLayout) dialog.findViewById(R.id.ll_dialog_qq);
        LinearLayout ll_dialog_weibo = (LinearLayout) dialog.findViewById(R.id.ll_dialog_weibo);
        LinearLayout ll_dialog_copy = (LinearLayout) dialog.findViewById(R.id.ll_dialog_copy);
        // 是否显示微博分享选项
        if (!showWeibo) {
            ll_dialog_weibo.setVisibility(View.INVISIBLE);
        }
        ll_dialog_weixin.setOnClickListener(new WeChatClickListener(this, action2, dialog));
        ll_dialog_friendscircle.setOnClickListener(new WeChatCircleClickListener(this, action2, dialog));
        ll_dialog_qq.setOnClickListener(new QqClickListener(this, action2, dialog));
        ll_dialog_weibo.setOnClickListener(new SinaClickListener(this, action2, dialog));
        tv_dialog_close.setOnClickListener(new CancelClickListener(this, dialog));
        ll_dialog_copy.setOnClickListener(new CopyLinkClickListener(this, dialog));
        return dialog;
    }

    /**
     * Two-option variant: both slot listeners receive wxOrQqType along with the action, and the
     * copy entry adds the site id.
     */
    public Dialog createCompositeShareDialog(final ShareAction action2, final int wxOrQqType) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_composite);
        TextView tv_dialog_close = (TextView) dialog.findViewById(R.id.tv_dialog_close);
        LinearLayout ll_dialog_weixin = (LinearLayout) dialog.findViewById(R.id.ll_dialog_weixin);
        ImageView iv_weixin = (ImageView) dialog.findViewById(R.id.iv_weixin);
        TextView tv_weixin = (TextView) dialog.findViewById(R.id.tv_weixin);
        ImageView iv_wx_circle = (ImageView) dialog.findViewById(R.id.iv_wx_circle);
        TextView tv_wx_circle = (TextView) dialog.findViewById(R.id.tv_wx_circle);
        // 根据所选复合平台，动态显示内容
        if (wxOrQqType == 6) {
            iv_weixin.setBackgroundResource(R.drawable.btn_select_share_qq);
            tv_weixin.setText("QQ");
            iv_wx_circle.setBackgroundResource(R.drawable.btn_select_share_weibo);
            tv_wx_circle.setText("");
        } else {
            iv_weixin.setBackgroundResource(R.drawable.btn_select_share_weixin);
            iv_wx_circle.setBackgroundResource(R.drawable.btn_select_share_friendscircle);
        }
        LinearLayout ll_dialog_friendscircle = (LinearLayout) dialog.findViewById(R.id.ll_dialog_friendscircle);
        LinearLayout ll_dialog_copy = (LinearLayout) dialog.findViewById(R.id.ll_dialog_copy);
        ll_dialog_weixin.setOnClickListener(new WeChatOrQqClickListener(this, wxOrQqType, action2, dialog));
        ll_dialog_friendscircle.setOnClickListener(new WeChatCircleOrSinaClickListener(this, wxOrQqType, action2, dialog));
        tv_dialog_close.setOnClickListener(new DismissClickListener(this, dialog));
        ll_dialog_copy.setOnClickListener(new CopyLinkWithSiteClickListener(this, dialog));
        return dialog;
    }

    /**
     * Variant without a ShareAction: the WeChat entries start background tasks, QQ goes through
     * shareToQq, and the Weibo entry only closes the dialog.
     */
    public Dialog createShareDialog() {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        TextView tv_dialog_close = (TextView) dialog.findViewById(R.id.tv_dialog_close);
        LinearLayout ll_dialog_weixin = (LinearLayout) dialog.findViewById(R.id.ll_dialog_weixin);
        LinearLayout ll_dialog_friendscircle = (LinearLayout) dialog.findViewById(R.id.ll_dialog_friendscircle);
        LinearLayout ll_dialog_qq = (LinearLayout) dialog.findViewById(R.id.ll_dialog_qq);
        LinearLayout ll_dialog_weibo = (LinearLayout) dialog.findViewById(R.id.ll_dialog_weibo);
        LinearLayout ll_dialog_copy = (LinearLayout) dialog.findViewById(R.id.ll_dialog_copy);
        // 是否显示微博分享选项
        if (!showWeibo) {
            ll_dialog_weibo.setVisibility(View.INVISIBLE);
        }
        ll_dialog_weixin.setOnClickListener(new WeChatSessionClickListener(this, dialog));
        ll_dialog_friendscircle.setOnClickListener(new WeChatTimelineClickListener(this, dialog));
        ll_dialog_qq.setOnClickListener(new QqShareClickListener(this, dialog));
        ll_dialog_weibo.setOnClickListener(new WeiboDismissClickListener(this, dialog));
        tv_dialog_close.setOnClickListener(new CloseClickListener(this, dialog));
        ll_dialog_copy.setOnClickListener(new CopyLinkOnlyClickListener(this, dialog));
        return dialog;
    }

    /**
     * 分享到QQ
     */
    final void shareToQq() {
        // Any exception while building or starting the QQ share is swallowed, so the caller's
        // dismiss still runs.
        try {
            QqShare qShare = null;
            // useResourceImage picks the QqShare constructor, which fixes how QqShare builds its
            // image; qqShareType then picks link or image-only.
            if (useResourceImage) {
                qShare = new QqShare(activity, resId, this.targetUrl, this.title, this.text);
            } else {
                qShare = new QqShare(activity, imagePath, this.targetUrl, this.title, this.text);
            }
            qShare.share(this.qqShareType);
        } catch (Exception e) {
        }
    }

    /**
     * 分享到微信聊天界面
     */
    final void shareToSession() {
        // Runs ShareToSessionTask on a new plain thread, so the click listener returns and
        // dismisses the dialog without waiting.
        new Thread(new ShareToSessionTask(this)).start();
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToTimeline() {
        // Same pattern as shareToSession, with ShareToTimelineTask.
        new Thread(new ShareToTimelineTask(this)).start();
    }

    public boolean isUseResourceImage() {
        return useResourceImage;
    }

    public void setUseResourceImage(boolean useResourceImage) {
        this.useResourceImage = useResourceImage;
    }

    public int getShareMode() {
        return shareMode;
    }

    public void setShareMode(int shareMode) {
        this.shareMode = shareMode;
    }

    public void release() {

    }

    /**
     * 分享
     */
    public void share(SHARE_MEDIA plat, ShareAction action) {
        // The listener is built once, so a later call with another platform keeps the platform
        // from the first call.
        if (resultListener == null) {
            resultListener = new ShareResultListener(this, plat);
        }
        // A null action starts nothing, although the listener has already been created by then.
        if (action != null) {
            action.setPlatform(plat);
            action.setCallback(resultListener).share();
        }
    }

    /**
     * 分享失败的处理
     */
    final void showShareError(SHARE_MEDIA media, Throwable error) {
        // result records whether the error code was found. Example: a QQ error whose message
        // contains "2008" takes the first branch and appends "QQ", while a message without it, or
        // a null or empty message, falls through to the generic toast.
        boolean result = false;
        if (error != null && !StringUtils.isEmpty(error.getMessage())) {
            String errMsg = error.getMessage();
            if (errMsg.indexOf(ERROR_CODE) >= 0) {
                String msg = "";
                // For enums, compareTo returns 0 only for the same constant, so these are exact
                // platform matches.
                if (media.compareTo(SHARE_MEDIA.QQ) == 0) {
                    msg = "QQ";
                } else if (media.compareTo(SHARE_MEDIA.WEIXIN) == 0 ||
                        media.compareTo(SHARE_MEDIA.WEIXIN_CIRCLE) == 0) {
                    msg = "";
                }
                CustomToast.showToast(activity, "" + msg);
                result = true;
            }
        }
        if (!result) {
            CustomToast.showToast(activity, "");
        }
    }

    public boolean isShowWeibo() {
        return showWeibo;
    }

    public void setShowWeibo(boolean showWeibo) {
        this.showWeibo = showWeibo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getResId() {
        return resId;
    }

    /**
     * Also switches the image source to the resource, so shareToQq uses resId even on a controller
     * built with an image string.
     */
    public void setResId(int resId) {
        this.resId = resId;
        this.useResourceImage = true;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Leaves useResourceImage as it is, so a path set after setResId is not used by shareToQq.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * The copy listeners read this field directly at click time, so a change here applies to a
     * dialog that is already open.
     */
    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
