/* Working replacement for Fresco's SimpleDraweeView (Fresco needs native libraries a JVM cannot load): an ImageView that shows the image of its URI through Universal-Image-Loader, res:// URIs as resources. */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        if ("res".equals(uri.getScheme())) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if ("asset".equals(uri.getScheme())) {
            ImageLoader.getInstance().displayImage("assets://" + uri.getPath().substring(1), this);
        } else {
            ImageLoader.getInstance().displayImage(uri.toString(), this);
        }
    }
}
