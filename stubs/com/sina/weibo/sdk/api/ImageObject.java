/* Stand-in for the Weibo SDK (not served by any registry): the image of a Weibo post; the bitmap is not kept. */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public void setImageObject(Bitmap bitmap) {
    }
}
