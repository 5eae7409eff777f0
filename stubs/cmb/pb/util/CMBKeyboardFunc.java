/* Stand-in for the China Merchants Bank secure-keyboard SDK (not served by any registry): it handles no URL, so the web view loads each as usual. */
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
