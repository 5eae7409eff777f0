/* Stand-in for the QQ connect SDK (not served by any registry): the QQ link; QQ shares go through the Umeng stand-in. */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
