/* Working replacement for KJFrameForAndroid 2.x (not served by any registry): the answer to a KJHttp request, delivered on the main thread. */
package org.kymjs.kjframe.http;

import java.io.File;

public abstract class HttpCallBack {

    public void onSuccess(String t) {
    }

    public void onSuccess(File f) {
    }

    public void onFailure(int errorNo, String strMsg) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
        onFailure(errorNo, strMsg);
    }

    public void onFinish() {
    }
}
