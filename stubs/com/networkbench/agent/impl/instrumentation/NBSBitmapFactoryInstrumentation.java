/* Stand-in for NetworkBench (Tingyun) APM, not served by any registry: the instrumented BitmapFactory, which decodes as the platform does. */
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

public class NBSBitmapFactoryInstrumentation {
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    public static Bitmap decodeStream(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }

    public static Bitmap decodeStream(InputStream in, Rect padding, BitmapFactory.Options options) {
        return BitmapFactory.decodeStream(in, padding, options);
    }
}
