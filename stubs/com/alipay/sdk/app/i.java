/* Stand-in for the Alipay SDK (not served by any registry), under the obfuscated name the code calls (a() = the SDK version): no real SDK, so its version is 0. */
package com.alipay.sdk.app;

import android.app.Activity;

public class i {

    public i(Activity activity) {
    }

    public String a() {
        return "0";
    }
}
