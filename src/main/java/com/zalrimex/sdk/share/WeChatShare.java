/*
 * Builds WeChat share requests with the Tencent SDK and sends them to a chat or to the timeline.
 * Each instance registers an API handle on construction and holds one share's link, title,
 * description and image, given as a resource id or a path string. The two public share methods
 * choose between a webpage card with a thumbnail and a full image message; shareType decides how
 * the thumbnail is loaded. Failures are swallowed or only logged, so callers get no result back.
 */
package com.zalrimex.sdk.share;

import android.content.Context;
import android.graphics.Bitmap;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.util.VLog;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * 微信分享
 */

@NBSInstrumented
public class WeChatShare {

    /**
     * Created and registered in each constructor through registerWxApi; every send goes through
     * it.
     */
    private IWXAPI wxApi;

    /**
     * Sets the thumbnail source for webpage messages: 1 decodes resourceId, 2 downloads imagePath
     * as a URL, and any other value decodes imagePath as a local file.
     */
    private int shareType;
    public int getShareType() {
        return shareType;
    }
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * When non-empty, this replaces both the title and the description of webpage messages; image
     * messages ignore it.
     */
    private String shareText;
    public String getShareText() {
        return shareText;
    }
    public void setShareText(String shareText) {
        this.shareText = shareText;
    }


    /**
     * wx timeline
     */
    private static final int SCENE_TIMELINE = 1;//朋友圈
    /**
     * wx session
     */
    private static final int SCENE_SESSION = 0;//聊天界面

    private Context context;
    private String imagePath;
    private String webpageUrl;
    private String defaultTitle;
    private String defaultDescription;
    private int resourceId;

    /**
     * @param imagePath 图片路径
     */
    public WeChatShare(Context context, String imagePath, String webpageUrl, String defaultTitle, String defaultDescription) {
        this.context = context;
        this.imagePath = imagePath;
        this.webpageUrl = webpageUrl;
        this.defaultTitle = defaultTitle;
        this.defaultDescription = defaultDescription;
        // Path-based instances default to reading imagePath as a URL; setShareType can switch them
        // to file reading.
        shareType = 2;

        registerWxApi(context);
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * @param resourceId 图片资源文件
     */
    public WeChatShare(Context context, int resourceId, String webpageUrl, String defaultTitle, String defaultDescription) {
        this.context = context;
        this.resourceId = resourceId;
        this.webpageUrl = webpageUrl;
        this.defaultTitle = defaultTitle;
        this.defaultDescription = defaultDescription;
        // Resource-based instances leave imagePath null, so the type must stay 1 for a webpage
        // share to find an image.
        shareType = 1;

        registerWxApi(context);
        Class<Hack> hackClass = Hack.class;
    }


    /**
     * 朋友圈
     * 图片 链接
     *
     * @param timelineType
     */

    public void shareToTimeline(int timelineType) {
        // Only 1 selects a webpage card; every other value, including 0, sends the image file.
        if (timelineType == 1) {
            sendWebpageWithThumb(SCENE_TIMELINE);
        } else {
            sendImage(SCENE_TIMELINE);
        }

    }

    public void shareToSession(int sessionType) {
        // Unlike the timeline, values other than 1 and 2 send nothing here.
        if (sessionType == 1) {
            sendWebpageWithThumb(SCENE_SESSION);
        } else if (sessionType == 2) {
            sendImage(SCENE_SESSION);
        }
    }

    /**
     * 发送文字和图片链接
     *
     * @param scene
     */
    private void sendWebpageWithThumb(int scene) {
        // Any failure to load the image, such as a malformed URL or a network error, is swallowed
        // here and nothing is sent.
        try {
            Bitmap bitmap = null;
            if (shareType == 1) {
                bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), resourceId);
            }else if(shareType == 2){
                // The stream is opened on the calling thread, so this call blocks until the
                // download finishes.
                URL url = new URL(imagePath);
                // 获取数据流
                InputStream in = url.openStream();
                try {
                    bitmap = NBSBitmapFactoryInstrumentation.decodeStream(in);
                } finally {
                    in.close();
                }
            }else {
                bitmap = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
            }

            sendWebpage(scene, bitmap);
        } catch (Exception e) {
        }
    }

    private void sendWebpage(int scene, Bitmap bitmap) {
        try {
            WXWebpageObject webpageObject = new WXWebpageObject();
            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            webpageObject.webpageUrl = webpageUrl;
            mediaMessage.title = defaultTitle;
            mediaMessage.description = defaultDescription;
            if (shareText != null && !shareText.equals("")){
                mediaMessage.title = shareText;
                mediaMessage.description = shareText;
            }
            mediaMessage.setThumbImage(bitmap);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A millisecond timestamp keeps the transaction string distinct between calls made in
            // different milliseconds.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            // 0 maps to the chat scene; any other value maps to the timeline.
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            // 调用api接口发送数据到微信
            wxApi.sendReq(req);
        } catch (Exception e) {
            VLog.i("share webpage failed " + e);
        }
    }

    // 分享图片
    public void sendImage(int scene) {
        VLog.i("only image " + imagePath);
        // A missing file ends the call silently after the log line above, and no request is sent.
        if (new File(imagePath).exists()) {
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(imagePath);
            WXMediaMessage wxMediaMessage = new WXMediaMessage();
            wxMediaMessage.mediaObject = imageObject;

            Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(imagePath);
            if (bmp == null) {
                VLog.i("image decode failed " + imagePath);
                return;
            }
            //设置缩略图
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 140, true);
            bmp.getHeight();

            // The thumbnail is scaled to a fixed 100 by 140 whatever the aspect ratio;
            // bitmapToPngBytes then recycles the scaled copy after encoding it to PNG.
            wxMediaMessage.thumbData = bitmapToPngBytes(thumbBmp,true);

            // 释放 Bitmap
            bmp.recycle();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "img"
                    + System.currentTimeMillis();
            req.message = wxMediaMessage;
            req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(req);
        }
    }

    // 微信注册
    private void registerWxApi(Context context) {
        wxApi = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect, so
        // the empty catch cannot hide lost data.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }

        return result;
    }

    private Bitmap compressThumb(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        // Loops while the JPEG is over 32 in whole kilobytes: 40,000 bytes gives 39 and another
        // pass, while 33,000 bytes gives 32 and stops. Each pass re-encodes at the current
        // quality, then lowers it by 10.
        while ((baos.toByteArray().length / 1024) > 32) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);
    }
}
