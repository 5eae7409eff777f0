/* Working replacement for KJFrameForAndroid 2.x (not served by any registry): KJHttp over OkHttp, every URL sent through ServerSetting.route, answers on the main thread; it keeps no disk cache. */
package org.kymjs.kjframe;

import android.os.Handler;
import android.os.Looper;

import com.net.http.ServerSetting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;

public class KJHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private HttpConfig config = new HttpConfig();

    public void setHttpConfig(HttpConfig config) {
        this.config = config;
    }

    /**
     * Empty, since no response is cached here, whereas KJHttp's own method deletes the responses
     * it has cached on disk.
     */
    public void removeAllDiskCache() {
    }

    public void post(String url, HttpParams params, HttpCallBack callback) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        send(request(url).post(body.build()), null, callback);
    }

    public void get(String url, HttpCallBack callback) {
        send(request(url), null, callback);
    }

    public void download(String url, File file, HttpCallBack callback) {
        send(request(url), file, callback);
    }

    private Request.Builder request(String url) {
        Request.Builder request = new Request.Builder().url(ServerSetting.route(url));
        for (Map.Entry<String, String> header : config.httpHeader.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        return request;
    }

    private void send(Request.Builder request, final File file, final HttpCallBack callback) {
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e, -1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        fail(new IOException("HTTP " + response.code()), response.code(), response.message());
                        return;
                    }
                    if (file == null) {
                        final String body = response.body().string();
                        deliver(new Runnable() {
                            public void run() {
                                callback.onSuccess(body);
                            }
                        });
                        return;
                    }
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        out.write(response.body().bytes());
                    } finally {
                        out.close();
                    }
                    deliver(new Runnable() {
                        public void run() {
                            callback.onSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    fail(e, -1, e.toString());
                } finally {
                    response.close();
                }
            }

            private void fail(final Throwable e, final int errorNo, final String msg) {
                deliver(new Runnable() {
                    public void run() {
                        callback.onFailure(e, errorNo, msg);
                    }
                });
            }

            private void deliver(final Runnable result) {
                HANDLER.post(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            result.run();
                            callback.onFinish();
                        }
                    }
                });
            }
        });
    }
}
