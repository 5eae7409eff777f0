/* Working replacement for PhotoView (uk.co.senab.photoview.PhotoView): an ImageView showing the picture; pinch-zoom is left out. */
package uk.co.senab.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }
}
