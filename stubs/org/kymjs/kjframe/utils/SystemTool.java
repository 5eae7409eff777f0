/* Working replacement for KJFrameForAndroid 2.x (not served by any registry): whether the active network is Wi-Fi. */
package org.kymjs.kjframe.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemTool {

    public static boolean isWiFi(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
