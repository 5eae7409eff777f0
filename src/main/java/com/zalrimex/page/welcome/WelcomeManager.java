/*
 * Keeps the splash banner state. The last reply is stored as JSON in shared preferences per site
 * and loaded into the static welcomeData, and its id is sent with each fetch. The fetch callback
 * uses isCacheValid and isMd5Mismatch to choose between showing the cached image and downloading a
 * new one. A new image is named by its MD5 under the shared directory and checked again after
 * download.
 */
package com.zalrimex.page.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.net.http.HttpManager;
import com.net.http.RequestParams;
import com.zalrimex.activity.LaunchActivity;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.page.location.LocationManager2;
import com.zalrimex.util.MD5Util;
import com.zalrimex.util.Utility;
import com.zalrimex.util.VLog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;

public class WelcomeManager {

    private static final String PREFS_NAME = "welcome";
    private static final String JSON_KEY = "json";
    /**
     * Set only by loadWelcomeJson; null until a stored reply for the current site has been parsed,
     * and not cleared when a later load finds nothing.
     */
    public static WelcomePostBean.WelcomeDataBean welcomeData = null;
    /**
     * Recorded once by markStartTime; zero means not yet set.
     */
    static long lastStartTime = 0L;

    /**
     * 获取启动页
     */
    public static void fetchWelcome(Context context, long timeMillis, String extiFlag) {

        // Loading first fills welcomeData, so the request carries the cached banner id, or an
        // empty id when nothing is stored.
        loadWelcomeJson(context);
        String url =  ApiUrls.SPLASH_URL;
        RequestParams params = new RequestParams();
        params.put("id", welcomeData != null ? welcomeData.getId() : "");

        HttpManager.getInstance().post(url, params, new WelcomeFetchCallback(timeMillis, context, extiFlag));
    }

    /**
     * 判断缓存的启动页是否可显示（同一id、未超时且MD5相同）
     * @param timeMillis 启动时间
     * @return true 说明md5一致，缓存可用
     */
    static boolean isCacheValid(WelcomePostBean post, long timeMillis){
        try {
            // All three must hold: a cached banner exists, the server marks this banner with
            // is_show "1", and its id equals the cached id.
            if (welcomeData != null && "1".equals(post.getData().getIs_show()) && post.getData().getId().equals(welcomeData.getId())) {
                long now = System.currentTimeMillis();
                // The time since launch must not exceed LaunchActivity.welcomeTimeout. With a
                // launch at 1000 ms and a timeout of 2000, the check passes at 2500 (1500 elapsed)
                // and fails at 3500 (2500 elapsed).
                if (now - timeMillis <= LaunchActivity.welcomeTimeout) {
                    // The image file is named by its MD5, so the cache is usable only when the
                    // file's actual hash equals that name.
                    return MD5Util.getFileMD5String(AppGlobals.SHARE_DIRECTORY + post.getData().getMd5()).equalsIgnoreCase(post.getData().getMd5());
                }
            }
        } catch (Exception e) {
            // Any exception, such as one from a null data field, makes the cache count as
            // unusable.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return true 表明后台返回的MD5与缓存中的不一致，可缓存新数据
     */
    static boolean isMd5Mismatch(WelcomePostBean postBean){
        // Runs the same hash check as isCacheValid without the id and time conditions; a true
        // result makes the fetch callback start a download.
        return !MD5Util.getFileMD5String(AppGlobals.SHARE_DIRECTORY + postBean.getData().getMd5()).equalsIgnoreCase(postBean.getData().getMd5());
    }

    /**
     * 显示启动页
     */
    public static void showWelcome(Context context, WelcomePostBean.WelcomeDataBean bannersBean) {
        VLog.i("welcome showWelcome");
        Intent intent = new Intent(context, WelcomeActivity.class);
        Bundle bundle = new Bundle();
        // The extra carries the cached welcomeData, not the bean passed in; that bean is used only
        // for the id comparison below.
        bundle.putSerializable("WELCOME", welcomeData);
        intent.putExtras(bundle);

        // DEL is "2" when the passed banner has the cached id and "1" when the ids differ.
        if (welcomeData.getId().equals(bannersBean.getId())) {
            intent.putExtra("DEL", "2");
        } else {
            intent.putExtra("DEL", "1");
        }
        context.startActivity(intent);
    }

    /**
     * 下载启动页
     */
    static void downloadWelcome(WelcomePostBean postBean, int flag) {
        final String directory = AppGlobals.SHARE_DIRECTORY;
        VLog.i("welcome download " + postBean.getData().getUrl());
        VLog.i("welcome download " + directory);
        // flag counts attempts, and any call after the fifth does nothing, which limits the retry
        // loop in WelcomeDownloadCallback to five downloads.
        if (flag <= 5) {
            // 创建存储目录，如果存在则忽略
            ensureDirectory(directory);
            String downPath = postBean.getData().getUrl();
            final String md5Key = postBean.getData().getMd5();

            //创建存储文件
            File file = new File(directory + File.separator + md5Key);
            try {
                if (file.isFile()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            HttpManager.getInstance().download(downPath, null, new WelcomeDownloadCallback(file, md5Key, postBean, flag));
        }
    }

    /**
     * Shares the class lock with saveWelcomeJson and markStartTime, so a read never overlaps a
     * write of the stored reply.
     */
    public synchronized static String loadWelcomeJson(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // The key is "json" plus the current site id, so each site keeps its own cached reply;
            // saveWelcomeJson builds the same key.
            final String json = preferences.getString(JSON_KEY+LocationManager2.getInstance().getCurrentLocation().getSite_id(), "");
            // An empty or missing entry returns null and leaves welcomeData as it was.
            if (Utility.stringIsNull(json)) {
                return null;
            }
            Gson gson = new Gson();
            WelcomePostBean postBean = gson.fromJson(json, WelcomePostBean.class);
            welcomeData = postBean.getData();

            return json;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public synchronized static void saveWelcomeJson(Context context, String json) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(JSON_KEY+LocationManager2.getInstance().getCurrentLocation().getSite_id(), json);
        // commit writes synchronously, so the reply is stored before the callback goes on to the
        // download check.
        edit.commit();
    }

    static void startWelcomeActivity(Context context, WelcomePostBean.WelcomeDataBean postBean, String extiFlag){
        Intent intent = new Intent();
        intent.setClass(context, WelcomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WELCOME", postBean);
        intent.putExtras(bundle);
        intent.putExtra("EXIT", extiFlag);
        // With "only", FLAG_ACTIVITY_NEW_TASK is added; any other value starts the welcome page
        // without it.
        if (extiFlag.equals("only")) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Failures here are only printed, and the download goes ahead regardless.
     */
    private static void ensureDirectory(String directory) {
        try {
            File dir = new File(directory);
            if (!dir.exists()) {
                // mkdirs also creates missing parent folders; its boolean result is not checked.
                dir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置启动app时的时间
     */
    public synchronized static void markStartTime() {
        // Only the first call records a time; later calls leave it unchanged.
        if (lastStartTime == 0) {
            lastStartTime = System.currentTimeMillis();
        }
    }
}
