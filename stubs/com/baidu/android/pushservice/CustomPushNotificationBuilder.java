/* Stand-in for the Baidu push SDK (not served by any registry): a notification drawn from the app's layout; with no push service here nothing is drawn. */
package com.baidu.android.pushservice;

public class CustomPushNotificationBuilder extends PushNotificationBuilder {

    public CustomPushNotificationBuilder(int layoutId, int iconId, int titleId, int textId) {
    }

    public void setNotificationFlags(int flags) {
    }

    public void setStatusbarIcon(int iconId) {
    }

    public void setLayoutDrawable(int drawableId) {
    }

    public void setNotificationVibrate(long[] pattern) {
    }
}
