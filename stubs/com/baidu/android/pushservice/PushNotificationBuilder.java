/* Stand-in for the Baidu push SDK (not served by any registry): how a push notification is drawn. */
package com.baidu.android.pushservice;

public abstract class PushNotificationBuilder {
}
