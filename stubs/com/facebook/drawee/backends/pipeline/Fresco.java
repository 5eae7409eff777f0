/* Working replacement for Fresco (needs native libraries a JVM cannot load): SimpleDraweeView here loads through Universal-Image-Loader, so there is nothing to initialize. */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
