/*
 * Collects page and click tracking events as maps in a shared static list and uploads them as one
 * JSON batch once the list passes 20 entries. addData appends events. sendMessage posts the batch
 * and raises sendFlag, so events that arrive during the post go to listCache and are merged back
 * on the next addData. A reply with flag "1" clears the sent batch and starts MyThread, which
 * uploads any batch stored earlier by saveData and then wipes it. setContext must be called before
 * saveData, clearData, getData or MyThread run, because each of them reads SharedPreferences
 * through context.
 */
package com.zalrimex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.net.http.HttpManager;
import com.net.http.JsonCallback;
import com.net.http.RequestParams;
import com.zalrimex.cache.ApiUrls;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 大数据接口管理，满20条时发送，发送过程中新增的数据先放入缓存列表
 */
public class BigData {
    /**
     * Action codes stored under the "action" key. ACT_QUIT also makes the page become the "from"
     * value of later events.
     */
    public static final String ACT_CLICK = "0", ACT_ENTER = "1", ACT_QUIT = "2", ACT_ADD_CART = "3",
            ACT_DEL_CART = "4",ACT_SCROLL="6";//滚动

    /**
     * Prefixes for the content argument; addData stores content exactly as it is given and never
     * reads these.
     */
    public static final String CON_NULL = "",
            CON_PRODUCT = "0=", CON_SEARCH = "2=", CON_COOK = "3=",CON_OREDER = "4=",
            CON_SHARE = "5=", CON_ACT = "1=",CON_CATE = "5=",CON_SCROLL = "6=";

    private static BigData bigDataManager;
    /**
     * Static, so every BigData instance shares one pending batch and one overflow list.
     * getInstance creates them lazily, so they stay null until it is first called.
     */
    private static List<Map<String, String>> list = null;
    private static List<Map<String, String>> listCache = null;
    private final String BIGDATA = "bigdata";
    private final String KEY = "list";
    public Context context;
    MyThread mThread;
    String url = ApiUrls.STATS_URL;
    /**
     * Set once MyThread's stored-batch upload succeeds; after that, sendMessage no longer starts
     * the thread.
     */
    boolean dataFlag = false;
    /**
     * True from the start of a batch post until either callback runs. While it is set, addData
     * diverts events to listCache and sendMessage returns at once.
     */
    boolean sendFlag = false;
    /**
     * Page of the latest ACT_QUIT event, written as "from" on every later event; empty until the
     * first quit.
     */
    private String lastPage = "";

    public BigData() {
    }

    public static BigData getInstance() {
        if (list == null) {
            list = new ArrayList<>();
        }

        if (listCache == null) {
            listCache = new ArrayList<>();
        }

        if (bigDataManager == null) {
            bigDataManager = new BigData();
        }
        return bigDataManager;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * 添加数据
     *
     * @param now      当前页面或控件名称
     * @param location 位置、序列
     * @param action   动作（参照ACT_CLICK等）
     * @param content  如果不需要传递可不填
     */
    public synchronized void addData(String now, String location, String action, String content) {
        try {
            // Events without a page name are dropped before anything is queued.
            if (now == null || now.equals("")) {
                return;
            }
            Map<String, String> map = new HashMap<>();

            map.put("now", now);
            map.put("location", location);
            map.put("from", lastPage);
            map.put("action", action);
            map.put("content", content);
            map.put("time", System.currentTimeMillis() / 1000 + "");

            // While a post is in flight the event waits in listCache. Otherwise it joins list and
            // the waiting events are appended after it, so after a flush the older cached events
            // sit behind the newest one; each map still carries its own time.
            if (sendFlag) {
                listCache.add(map);
            } else {
                list.add(map);

                if (listCache.size() > 0) {
                    list.addAll(listCache);
                    listCache.clear();
                }
            }

            // Runs after the event is stored, so a quit event still carries the previous page as
            // its from value.
            if (true == action.equals(ACT_QUIT))
                lastPage = now;

            // The batch goes out at 21 entries: starting from an empty list, the 21st queued event
            // triggers sendMessage.
            if (list.size() > 20) {
                sendMessage();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null action throws in equals after the event is already queued, so the size check
            // is repeated here and that event can still trigger a send.
            if (list.size() > 20) {
                sendMessage();
            }
        }
    }

    /**
     * 添加数据
     *
     * @param now      当前页面或控件名称
     * @param location 位置、序列
     */
    public synchronized void addData(String now, String location) {
        // Shorthand that logs a click (action "0") with empty content.
        addData(now, location, "0", "");
    }

    public synchronized void addData(String now, String location, String content) {
        // Same as the two-argument form, but passes content through.
        addData(now, location, "0", content);
    }

    /**
     * 删除所有数据，在数据向服务器发送成功之后调用
     */
    public synchronized void delData() {
        // Clears only list; events cached in listCache during a send are kept.
        if (list != null)
            list.clear();
    }

    /**
     * 发送数据，若返回flag=1，清除已发送的数据，并启动线程发送本地保存的数据
     */
    public void sendMessage() {
        // Not synchronized; sendFlag alone keeps two batch posts from overlapping, and an empty
        // list sends nothing.
        if (list.size() == 0 || sendFlag) {
            return;
        }
        sendFlag = true;

        RequestParams params = new RequestParams();
        // The list is serialized now and stays unchanged until the reply, because addData diverts
        // new events while sendFlag is set. delData therefore removes exactly the events that were
        // sent.
        params.put("data", toJson());

        HttpManager.getInstance().post(url, params, new JsonCallback<String>() {
            @Override
            public void onSuccess(String content) {
                try {
                    String flag = NBSJSONObjectInstrumentation.init(content).getString("flag");
                    if (flag.equals("1")) {//发送成功，清除已发送数据
                        // Every parsed reply, including a success, is also reported through
                        // postError with its flag value.
                        postError(url, flag, new Exception());
                        delData();
                        // The stored-data upload starts at most once, because mThread is never
                        // reset after the first start.
                        if (mThread == null && !dataFlag) {
                            mThread = new MyThread();
                            mThread.start();
                        }
                    } else {
                        postError(url, flag, new Exception());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the reply cannot be parsed, the parse exception itself is reported and
                    // its toString becomes the exception field.
                    postError(url, null, e);
                }
                // Reset on every path of both callbacks so the next batch can go out. After a
                // failure, list keeps its events for the next attempt.
                sendFlag = false;
            }

            @Override
            public void onFailure(int error_no, String msg) {
                postError(url, error_no + " " + msg, new Exception());
                sendFlag = false;
            }

        });
    }

    /**
     * Posts the class, method and line of the exception's top stack frame to the exception
     * endpoint. Callers pass a fresh Exception, so that frame is the callback that created it. A
     * non-null error_no replaces the exception text, and the reply is ignored.
     */
    final void postError(String url, String error_no, Exception exception) {
        String methodName = exception.getStackTrace()[0].getMethodName();
        String className = exception.getStackTrace()[0].getClassName();
        int lineNumber = exception.getStackTrace()[0].getLineNumber();
        //接口数据错误，exception默认为虚拟输入数据
        RequestParams params = new RequestParams();
        params.put("class", className);
        params.put("api", url);
        params.put("client_time", System.currentTimeMillis() + "");
        if (null == error_no) {
            params.put("exception", exception.toString());
        } else {
            params.put("exception", error_no);
        }
        params.put("method", methodName);
        params.add("line", lineNumber);

        HttpManager.getInstance().post(ApiUrls.EXCEPTION_REPORT_URL, params, new JsonCallback<String>() {

            @Override
            public void onSuccess(String content) {

            }

            @Override
            public void onFailure(int error_no, String msg) {

            }
        });
    }

    /**
     * 将本类的list转为json数据集
     */
    private String toJson() {
        // Produces a JSON array with one object per event map, each holding the keys now,
        // location, from, action, content and time.
        Gson g = new Gson();
        String s = g.toJson(list);
        return s;
    }

    /**
     * 将数据存储在本地
     */
    public void saveData() {
        // Stores only list, not listCache, as Base64 text of its Java serialization under key
        // "list" in the "bigdata" preferences. Any error is ignored and nothing is written.
        SharedPreferences settings = context.getSharedPreferences(BIGDATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        try {
            editor.putString(KEY, SceneList2String(list));
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 将本地存储的数据移除
     */
    public void clearData() {
        SharedPreferences settings = context.getSharedPreferences(BIGDATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        try {
            // Overwrites the key instead of removing it; getData swallows the resulting decode
            // failure and returns an empty list.
            editor.putString(KEY, "");
            editor.commit();
        } catch (Exception e) {

        }
    }

    /**
     * 获取本地存储的数据
     */
    public List<Object> getData() {
        SharedPreferences settings = context.getSharedPreferences(BIGDATA, Context.MODE_PRIVATE);
        String str = settings.getString(KEY, "");
        List<Object> dataList = new ArrayList<>();
        try {
            // Any decode or deserialization failure ends here and leaves dataList empty.
            dataList.addAll(String2SceneList(str));
        } catch (Exception e) {
        }
        return dataList;
    }

    /**
     * Every element must be Serializable or writeObject throws NotSerializableException; the
     * HashMap<String, String> events qualify.
     */
    public static String SceneList2String(List ul) throws IOException {
        // 实例化一个ByteArrayOutputStream对象，用来装载序列化后的字节
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 然后将得到的字符数据装载到ObjectOutputStream
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        // writeObject 方法负责写入特定类的对象的状态，以便相应的 readObject 方法可以还原它
        oos.writeObject(ul);
        // 最后，用Base64.encode将字节文件转换成Base64编码保存在String中
        String SceneStr = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
        // 关闭ObjectOutputStream
        oos.close();
        return SceneStr;
    }

    /**
     * Reverses SceneList2String by decoding the Base64 text and then deserializing it. The
     * unchecked cast holds only if the stored object was a List.
     */
    public static List<Object> String2SceneList(String str) throws Exception {
        byte[] mobileBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        List<Object> dataList = (List<Object>) ois.readObject();
        ois.close();
        return dataList;
    }

    /**
     * Runs the stored-batch upload on its own thread and returns without sending when nothing is
     * stored.
     */
    class MyThread extends Thread {
        @Override
        public void run() {
            try {
                RequestParams params = new RequestParams();
                Gson g = new Gson();

                List<Object> dataList = getData();
                if (dataList.size() == 0) {
                    return;
                }

                params.put("data", g.toJson(dataList));
                HttpManager.getInstance().post(url, params, new JsonCallback<String>() {
                    @Override
                    public void onSuccess(String content) {
                        // Only success wipes the stored batch and sets dataFlag; a failure leaves
                        // the batch stored.
                        clearData();
                        dataFlag = true;
                    }

                    @Override
                    public void onFailure(int error_no, String msg) {
                    }

                });
            } catch (Exception e) {
            }
        }
    }
}
