/* Stand-in for PhotoView's PhotoView under its obfuscated name (uk.co.senab.photoview, here b.a.a.a.c): an ImageView, without pinch-zoom. */
package b.a.a.a;

import android.content.Context;
import android.widget.ImageView;

public class c extends ImageView {

    public c(Context context) {
        super(context);
    }
}
