/* Working replacement for PhotoView (uk.co.senab.photoview.PhotoView, called here under its obfuscated name b.a.a.a.c): an ImageView showing the picture; pinch-zoom is left out. */
package b.a.a.a;

import android.content.Context;
import android.widget.ImageView;

public class c extends ImageView {

    public c(Context context) {
        super(context);
    }
}
