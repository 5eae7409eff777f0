/*
 * Builds absolute image URLs from stored image file names, rewriting the size suffix in each name
 * before adding the host prefix. getNewPostfix does the rewrite, and both URL builders call it.
 * The shared instance holds no state.
 */
package com.zalrimex.util;

import android.content.Context;

import com.common.tools.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.kjframe.utils.SystemTool;

public class UrlUtil {
    /**
     * Being volatile lets the double-checked creation in getSingleton publish a fully built
     * instance to other threads.
     */
    private static volatile UrlUtil singleton = null;

    private UrlUtil() {
    }

    public static UrlUtil getSingleton() {
        if (singleton == null) {
            synchronized (UrlUtil.class) {
                if (singleton == null) {
                    singleton = new UrlUtil();
                }
            }
        }
        return singleton;
    }


    /**
     * 图片URL前缀+图片的后缀名称(非前缀)
     */
    public String getAbsolutePicUrl(String picPostfix, Context context){
        String url = "";
        if(StringUtils.isAnyNull(picPostfix,context)){

        }else{
            String str = getNewPostfix(picPostfix,context);
            if(StringUtils.isEmpty(str)){

            }else{
                url = "https://s2.shopimg.example/" + str;
            }
        }
        return url;
    }

    /**
     * Null or empty entries are skipped, so the list can be shorter than the input. A kept entry
     * is prefixed even when getNewPostfix returns an empty string for it.
     */
    public List<String> getAbsolutePicUrls(List<String> originalUrls, Context context){
        List<String> urls = new ArrayList<String>();
        if (context == null || originalUrls == null || originalUrls.size() <= 0) {

        } else {
            int count = originalUrls.size();
            for (int i = 0; i < count; i++) {
                String url = originalUrls.get(i);
                if(StringUtils.isEmpty(url)){

                }else{
                    urls.add("https://s2.shopimg.example/" + getNewPostfix(url, context));// 添加合成好的图片地址
                }
            }
        }
        return urls;
    }

    /**
     *  获取新的图片后缀
     */
    public String getNewPostfix(String postfix, Context context) {
        String newPostfix = "";
        try {
            if (context == null || postfix == null || postfix.length() < 4) {
                return newPostfix;
            }
            boolean isWifi = SystemTool.isWiFi(context);
            int thumbnailMaxLength = 4000;
            int thumbnailWidth = 0;
            int thumbnailHeight = 0;

            // 去掉扩展名后按"_"拆分，末两段分别为高和宽
            String str = postfix.substring(0, postfix.length() - 4);
            String[] sstr = str.split("_");
            // At least three parts are needed, a leading part plus height and width. String.split
            // also drops trailing empty parts.
            if (sstr == null || sstr.length <= 2) {
                return newPostfix;
            }

            String newWidth=null;
            String newHeight=null;

            newWidth = sstr[sstr.length - 1];
            newHeight = sstr[sstr.length - 2];


            if (newWidth == null || newHeight == null) {
                return newPostfix;
            }
            thumbnailWidth = StringUtils.toInt(newWidth);
            thumbnailHeight = StringUtils.toInt(newHeight);

            // Widths over 4000 are capped and the height is scaled to match. For example,
            // 5000x2500 gives height 2500*4000/5000 = 2000 and width 4000.
            if (thumbnailWidth > thumbnailMaxLength) {
                thumbnailHeight = thumbnailHeight * thumbnailMaxLength / thumbnailWidth;
                thumbnailWidth = thumbnailMaxLength;
            } else {
                // Off Wi-Fi, smaller images are halved with integer division, so 801x601 becomes
                // 400x300.
                if (!isWifi) {
                    thumbnailWidth = thumbnailWidth / 2;
                    thumbnailHeight = thumbnailHeight / 2;
                }
            }
            String newFix = thumbnailHeight
                    + "_" + thumbnailWidth + ".jpg";

            // Rejoins every part before the height and width with underscores, then appends the
            // new size and a ".jpg" extension.
            newPostfix=sstr[0] + "_";
            for (int i = 1; i < sstr.length - 2; i++) {
                newPostfix+=sstr[i] + "_";
            }
            newPostfix+=newFix;

        }catch (Exception e){

        }
        // An exception thrown before the rebuild starts leaves the empty result.
        return newPostfix;
    }

}
