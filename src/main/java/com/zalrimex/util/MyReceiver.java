/*
 * Receives broadcasts and logs each action under the JPush tag. It also offers two package manager
 * checks: whether a package is installed, and whether an activity class resolves, which reports
 * its result through toasts.
 */
package com.zalrimex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.zalrimex.ui.CustomToast;

/**
 * 自定义推送接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    public static final String PACKAGE_NAME = "com.zalrimex.chunbomall";

    @Override
    public void onReceive( Context context, Intent intent ) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
    }

    // 打印所有的 intent extra 数据
    private static String printBundle( Bundle bundle ) {
        StringBuilder sb = new StringBuilder();
        return sb.toString();
    }

    private void processCustomMessage( Context context, Bundle bundle ) {
    }

    /**
     * 判断应用是否已安装
     */
    public boolean checkApplication(Context context,String packagename){
        // A null or empty name returns false without querying the package manager.
        if(packagename == null || "".equals(packagename)){
            return false;
        }
        // getApplicationInfo throws NameNotFoundException for an unknown package, which ends in
        // false; GET_UNINSTALLED_PACKAGES also counts packages removed with their data kept.
        try {
            context.getPackageManager()
                    .getApplicationInfo(packagename,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        }catch (PackageManager.NameNotFoundException e){}
        return false;
    }

    /**
     * 判断activity是否真正启动
     */
    public boolean checkActivityIsAlive(Context context,Class<?> clazz){

        // Shows toasts and returns true only when the activity resolves.
        Intent intent = new Intent();
        // Resolving an explicit intent shows that the activity is declared in the manifest, not
        // that it is running.
        intent.setClass(context, clazz);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            CustomToast.showStatusToast(context, "ACTIVITY 已启动", true);
            return true;
        } else {
            // On failure two toasts are shown in turn before false is returned.
            CustomToast.showStatusToast(context, "ACTIVITY 未启动", false);
        }
        CustomToast.showStatusToast(context, "程序未启动", false);
                return false;
    }
}
