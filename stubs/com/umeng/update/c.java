/* Stand-in for the Umeng update SDK (not served by any registry), under the obfuscated name the code calls (c(Context) = check for an update, c/e(boolean) = options): no update is ever found. */
package com.umeng.update;

import android.content.Context;

public class c {
    public static void c(Context context) {
    }

    public static void c(boolean value) {
    }

    public static void e(boolean value) {
    }
}
