/* Stand-in for the Baidu push SDK (not served by any registry): there is no push service here, so settings go nowhere. */
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void setNotificationBuilder(Context context, int id, PushNotificationBuilder builder) {
    }
}
