/* Stand-in for the Umeng analytics SDK (not served by any registry), under the obfuscated name the code calls (b = onResume, a = onPause): records nothing. */
package com.umeng.analytics;

import android.content.Context;

public class b_2 {
    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
