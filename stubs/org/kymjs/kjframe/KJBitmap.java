/* Working replacement for KJFrameForAndroid 2.x (not served by any registry): KJBitmap showing a URL's image in a view through Universal-Image-Loader. */
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class KJBitmap {

    public static KJBitmap create() {
        return new KJBitmap();
    }

    public void display(View view, String url) {
        display(view, url, 0);
    }

    public void display(View view, String url, int loadingResId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingResId)
                .showImageOnFail(loadingResId).cacheInMemory(true).cacheOnDisk(true).build();
        if (view instanceof ImageView) {
            ImageLoader.getInstance().displayImage(url, (ImageView) view, options);
            return;
        }
        final View target = view;
        ImageLoader.getInstance().loadImage(url, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                target.setBackground(new BitmapDrawable(target.getResources(), loadedImage));
            }
        });
    }
}
