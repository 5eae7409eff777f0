/*
 * Reports client-side errors to remote logging endpoints over HTTP, through a lazily created
 * single instance. sendMesage packs a short record into a one-element JSON array and posts it to
 * the URL from ApiUrls. The sendMessage overloads each turn their request parameters into a string
 * and pass it to the variant taking a String, which gathers device, network, session and
 * stack-frame details and posts them to the fixed report URL. Both paths end in post, which only
 * queues the request on a shared OkHttp client, so callers never wait for the outcome or learn it.
 */
package com.zalrimex.util;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.zalrimex.cache.ApiUrls;
import com.zalrimex.cache.AppGlobals;
import com.net.http.RequestParams;
import com.net.http.ServerSetting;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.kymjs.kjframe.http.HttpParams;

/**
 * 错误日志上传日志
 *
 */
public class ErrorLog {
    public static final int LEVEL_200 = 200;

    /**
     * Fixed destination for the detailed reports; post passes it through ServerSetting.route like
     * any other URL.
     */
    private static final String REPORT_ERROR_URL = "https://203.0.113.10/app/shopapp/log.php";

    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    private String url = ApiUrls.LOG_MSG_URL;
    private static ErrorLog errorLog = null;

    private ErrorLog() {
    }

    /**
     * Creates the instance on the first call and hands back the same object afterwards, so every
     * report shares one mOkHttpClient.
     */
    public static ErrorLog getInstance() {
        if (errorLog == null) {
            errorLog = new ErrorLog();
        }
        return errorLog;
    }

    /**
     * 发送消息..
     *
     * @param method
     * @param errorLevel
     * @param msg
     */
    public void sendMesage(String method, String errorLevel, String msg) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("resoursetype", "4");
        map.put("version", AppGlobals.resourceVersion);
        map.put("phonemsg", AppGlobals.deviceInfo);
        // The method name is sent Base64-encoded from its platform-default bytes; Base64.DEFAULT
        // wraps long output and ends it with a newline.
        map.put("interfacename", new String(Base64.encodeToString(method.getBytes(), Base64.DEFAULT)));
        map.put("errorlevel", errorLevel);
        map.put("info", msg);
        // Seconds since the epoch as text, truncated: 1234567 ms becomes "1234".
        map.put("restime", System.currentTimeMillis() / 1000 + "");
        Gson gson = new Gson();
        // The server receives an array holding this single object under the "data" parameter.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        String json = gson.toJson(list);

        RequestParams param = new RequestParams();
        param.put("data", json);
        post(url, param);
    }

    public void sendMessage(String api, String json, Exception exception,
                            RequestParams params, Context context) {
        String req_json = params != null ? params.toJsonString()
                : "";
        sendMessage(api, json, exception, req_json, context);
    }

    public void sendMessage(String api, String json, Exception exception,
                            HttpParams params, Context context) {
        String req_json = "";
        if (params != null) {
            try {
                // The form entity's body text becomes req_json; read or parse errors leave it
                // empty and the report is still sent.
                req_json = EntityUtils.toString(params.getEntity());
            } catch (IOException e) {
            } catch (ParseException e) {
            }
        }
        sendMessage(api, json, exception, req_json, context);
    }

    public void sendMessage(String api, String json, String S_exception,
                            Exception exception, Context context) {
        // The string argument is forwarded in the req_json position, so it ends up in the
        // "errormsg" field.
        sendMessage(api, json, exception, S_exception, context);
    }

    public void sendMessage(String api, String json, Exception exception,
                            String req_json, Context context) {
        try {
            RequestParams param = new RequestParams();
            param.put("id", "2");
            param.put("ver", AppGlobals.resourceVersion);
            param.put("phone", Build.MODEL + "," + Build.VERSION.SDK + ","
                    + Build.VERSION.RELEASE);
            param.put("api", api);
            param.put("net", Utility.connectType(context));
            // Only the first frame, where the exception was created, is reported. A null exception
            // or an empty stack trace throws here, the catch below swallows it, and nothing is
            // sent.
            StackTraceElement[] elements = exception.getStackTrace();
            StackTraceElement element = elements[0];
            String method = element.getMethodName();
            param.put("class",
                    element.getClassName() + "." + method);
            param.put("line", element.getLineNumber() + "");
            param.put("json", json);
            param.put("username", AppGlobals.userName);
            param.put("logintoken", AppGlobals.pushToken);
            param.put("session", AppGlobals.sessionId);
            param.put("time", Utility.getTime());
            param.put("errormsg", req_json);
            param.put("info", AppGlobals.memberId);
            // post returns an empty string at once because the request is only queued, so this log
            // line never shows a server reply.
            String result = ErrorLog.this.post(REPORT_ERROR_URL,
                    param);
            Log.e("response", result);
        } catch (Exception ex) {
        }

    }

    private String post(String url, RequestParams params) {

        try {
            Request request = new Request.Builder()
                    .url(ServerSetting.route(url))
                    .post(params.getBody())
                    .build();

            // enqueue runs the call on OkHttp's background threads; failures are ignored and
            // successful replies are not read.
            mOkHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {

                    }
                    // Closing the body releases the connection back to the client's pool.
                    response.body().close();
                }
            });
        } catch (Exception e) {
        }
        return "";
    }

}
