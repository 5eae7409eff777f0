/*
 * Builds one multipart form holding the session id and the file, posts it to the address
 * ServerSetting.route gives for url, and blocks until the answer arrives. The body text is
 * returned only for a 2xx status; other statuses and every exception give null.
 */
package com.zalrimex.util;

import com.net.http.ServerSetting;
import com.zalrimex.cache.AppGlobals;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：以 multipart 表单 POST 文件（字段 file）和 session_id，返回服务器的应答文本，失败返回 null。
 * 同步执行，只在后台线程调用。
 */
public class UploadUtil {

    public static String uploadFile(File file, String url) {
        // String.valueOf turns an unset sessionId into the text "null" rather than failing. The
        // file part is always labelled image/jpeg, whatever its real type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("session_id", String.valueOf(AppGlobals.sessionId))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(ServerSetting.route(url)).post(body).build();
        try {
            // A new OkHttpClient is built for each call.
            Response response = new OkHttpClient().newCall(request).execute();
            try {
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                // Closing in finally releases the response whether or not its body was read.
                response.close();
            }
        } catch (Exception e) {
            CB_Util.showException(e);
            return null;
        }
    }
}
