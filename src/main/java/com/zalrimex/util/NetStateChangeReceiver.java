/*
 * Reacts to connectivity broadcasts only while the app's package is installed and one of its
 * activities is on top. With an active network and no session id held, it requests an anonymous
 * session id. Without an active network, it shows a toast. getSessionId stores session_id from a
 * response whose flag is "1", but only if AppGlobals.sessionId is still empty then. Exceptions in
 * both the receiver and the callback are swallowed.
 */
package com.zalrimex.util;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.zalrimex.ui.CustomToast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {

    /**
     * Checked in onReceive through checkApplication before any other work is done.
     */
    private static final String packageName = "com.zalrimex.chunbomall";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            boolean flag = checkApplication(context, packageName);
            if (flag) {
                boolean isBack = isBackground(context);
                // Broadcasts that arrive while another app's activity is on top are ignored.
                if (isBack != true) {
                    // A null action throws here and ends in the empty catch below.
                    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) context
                                .getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        if (networkInfo != null) {
                            // A session id that already exists, for example one set by auto-login,
                            // is not requested again.
                            if (CB_Util.isNull(AppGlobals.sessionId)) {
                                getSessionId();
                            }
                        } else {
                            String tip_net = "";
                            showToast(context, tip_net);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    //提示框
    private void showToast(Context context, String text) {
        // Wraps the single text in the array form that CustomToast.showToast takes.
        CustomToast.showToast(context, new CharSequence[]{text});
    }

    /**
     * 检测应用是否安装
     *
     * @param context
     * @param packageName
     * @return
     */
    public boolean checkApplication(Context context, String packageName) {
        // A null or empty package name returns false without a lookup. Otherwise the result is
        // true only when PackageManager finds the package. GET_UNINSTALLED_PACKAGES also matches
        // apps uninstalled with their data kept.
        boolean result = false;
        if (packageName == null || "".equals(packageName)) {
            return result;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            result = true;
        } catch (PackageManager.NameNotFoundException e) {
            result = false;
        }
        return result;
    }

    /**
     * @param context
     * @return 是否处于后台
     */
    public static boolean isBackground(Context context) {
        // Looks only at the top task. The result is true when that task's top activity belongs to
        // another package, and false when the list is empty.
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager
                .getRunningTasks(1);
        if (!appProcesses.isEmpty()) {
            ComponentName cn = appProcesses.get(0).topActivity;
            String mPackageName = cn.getPackageName();
            if (!mPackageName.equals(context.getPackageName())) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    // 获取会话标识
    public void getSessionId() {
        // Sent with no parameters.
        RequestParams params = new RequestParams();
        HttpManager.getInstance().request(ApiUrls.ANON_SESSION_URL, params, new JsonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject responseObject = new JSONObject(s);
                    // A missing flag or session_id throws JSONException, which is caught and
                    // dropped.
                    String flag = responseObject.getString("flag");

                    if (flag.equals("1")) {
                        String session = responseObject.getString("session_id");
                        // Checked again because the id may have been set after the request went
                        // out. A later anonymous session does not replace it.
                        if (CB_Util.isNull(AppGlobals.sessionId)) {
                            AppGlobals.sessionId = session;
                        }
                    }
                } catch (JSONException e) {

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        });
    }
}
