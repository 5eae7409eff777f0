package com.zalrimex.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.zalrimex.application.ZalriMexApplication;
import com.zalrimex.chunbomall.R;
import com.common.tools.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageUtil {
    private static DisplayImageOptions imageOptions;


    /**
     * 加载res目录下面的图片
     *
     * @param activity 哪个activity
     * @param simp     加载到那个SimpleDraweeView
     * @param resId    资源的id <code>R.drawable.XXXX</code>
     */
    public static void loadResPic(Context activity, SimpleDraweeView simp, int resId) {
        try {
            simp.setImageURI(Uri.parse("res://" + activity.getPackageName() + "/" + resId));
        } catch (Exception e) {
            // 加载失败是否需要处理.
        }
    }


    /**
     * 加载assets目录下面的图片
     *
     * @param activity 哪个activity
     * @param simp     加载到那个SimpleDraweeView
     * @param path     图片的路径 前面不用添加斜杠类似这种 "img/XXXX.png"
     */
    public static void loadAssetsPic(Context activity, SimpleDraweeView simp, String path) {
        try {
            simp.setImageURI(Uri.parse("asset:///" + path));
        } catch (Exception e) {
            // 加载失败是否需要处理.
        }
    }

    /**
     * 加载图片
     *
     * @param url 地址
     * @param sdv 控件
     */
    public static void loadImage(String url, SimpleDraweeView sdv) {
        if (StringUtils.hasEmpty(url, sdv)) {
            return;
        }
        sdv.setImageURI(Uri.parse(url));
    }

    /**
     * 获取默认的配置
     *
     * @return 配置
     */
    public static DisplayImageOptions getLoadImage() {
        if (imageOptions == null) {
            imageOptions = ZalriMexApplication.getImageOptions(R.drawable.app_icon);
        }
        return imageOptions;
    }


    /**
     * 获取默认的配置
     *
     * @return 配置
     */
    public static DisplayImageOptions getLoadImage(int resId) {
        return ZalriMexApplication.getImageOptions(resId);
    }

    /**
     * 显示图片
     *
     * @param uri     uri
     * @param imageV  被设置图片的imageview
     * @param options 配置
     */
    public static void displayImage(String uri, ImageView imageV, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(uri, imageV, options);
    }

    /**
     * 显示图片
     *
     * @param uri    uri
     * @param imageV 被设置图片的imageview
     */
    public static void displayImage(String uri, ImageView imageV) {
        ImageLoader.getInstance().displayImage(uri, imageV, getLoadImage());
    }

    /**
     * 显示图片
     *
     * @param uri    uri
     * @param imageV 被设置图片的imageview
     * @param resId  资源的id <code>R.drawable.XXXX</code>
     */
    public static void displayImage(String uri, ImageView imageV, int resId) {
        ImageLoader.getInstance().displayImage(uri, imageV, getLoadImage(resId));
    }
}
