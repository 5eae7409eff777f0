/*
 * Connects a WebView with native code. connectToJS enables JavaScript on a WebView and loads a
 * command string into it, getVersion reads the app's version name, and the inner class offers an
 * image-saving call intended for page scripts. The stored Context serves both the package lookup
 * and the success toast.
 */
package com.zalrimex.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import com.zalrimex.cache.ZalriMexHttp;
import com.zalrimex.ui.CustomToast;
import com.zalrimex.util.MD5Util;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;

import org.json.JSONException;
import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.utils.FileUtils;

@SuppressLint("SetJavaScriptEnabled")
public class JSManager {

    Context context;

    /**
     * Js注入
     *
     * @param wv  WebView
     * @param cmd 命令
     */
    public void connectToJS(WebView wv, String cmd) {
        Log.i("json", cmd);
        if (wv != null) {
            wv.getSettings().setJavaScriptEnabled(true);
            // loadUrl with a "javascript:" string runs it in the current page; any other string
            // navigates the WebView.
            wv.loadUrl(cmd);
        }
    }

    /**
     * The Handler argument is not kept.
     */
    public JSManager(Context context, Handler mHandler) {
        this.context = context;
    }

    public String getVersion() {
        String version = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
        }
        // Null when the package lookup fails.
        return version;

    }

    /**
     * js调java接口(H5端需提供接口)
     */
    class runJavaScript {

        /**
         * 保存图片
         *
         * @param img_url 包含img_url字段的JSON
         * @throws JSONException
         */
        public void saveImage(String img_url) throws JSONException {
            // Expects JSON such as {"img_url":"..."}; malformed text or a missing key throws
            // JSONException before any download starts.
            String picUrl = NBSJSONObjectInstrumentation.init(img_url).getString("img_url");
            // Naming the file after the MD5 of the URL means repeated saves of one image go to the
            // same file in the shopapp folder.
            String md5 = MD5Util.getMD5String(picUrl);
            ZalriMexHttp zalriMexHttp = new ZalriMexHttp();
            zalriMexHttp.download(picUrl, FileUtils.getSaveFile("shopapp", md5 + ".png"), new HttpCallBack() {
                @Override
                public void onSuccess(File t) {
                    super.onSuccess(t);
                    CustomToast.showStatusToast(context, "图片保存成功！", true);
                }
            });
        }
    }
}
