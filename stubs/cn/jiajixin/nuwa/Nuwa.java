/* Stand-in for the Nuwa hot-fix SDK (not served by any registry): patches cannot be loaded into a JVM, so loading one does nothing. */
package cn.jiajixin.nuwa;

import android.content.Context;

public class Nuwa {
    public static void loadPatch(Context context, String patchPath) {
    }
}
