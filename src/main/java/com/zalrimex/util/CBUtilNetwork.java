/*
 * Lets the app switch between named API environments at runtime. setNetwork stores the chosen name
 * in SharedPreferences. initNetwork reads that name, picks the matching host from netWorkMap and
 * sets API_DOMAIN, API_ROOT_URL and API_BASE_URL. It then rewrites the URL strings held in ApiUrls
 * fields by reflection so they point at that host. URLs read from ApiUrls before initNetwork runs
 * still carry their unrewritten values.
 */
package com.zalrimex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrimex.cache.ApiUrls;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CBUtilNetwork {
    /**
     * Used both as the preferences file name and as the key that holds the chosen environment
     * name.
     */
    private final static String UNW = "";
    public static String nowNetWork = "";
    /**
     * Insertion-ordered map from environment name to API host. Every put under UNW reuses one key,
     * so only the last of those hosts stays, at the position of the first such put.
     */
    public static Map<String, String> netWorkMap = new LinkedHashMap<>();

    static {
        netWorkMap.put("official", "api.shop.example");
        netWorkMap.put("advanceOfficial", "newtest.shop.example");//提前发布的正式环境
        netWorkMap.put(UNW, "api.uat.shop.example");//UAT
        netWorkMap.put(UNW, "api1.uat.shop.example");//UAT
        netWorkMap.put(UNW, "api2.uat.shop.example");//UAT
        netWorkMap.put("dev", "api.dev.shop.example");//开发环境
        netWorkMap.put(UNW, "api.dev.shop.example:30131");
        netWorkMap.put(UNW, "api.dev.shop.example:30132");
        netWorkMap.put(UNW, "api.dev.shop.example:30133");
        netWorkMap.put(UNW, "api.dev.shop.example:30101");
        netWorkMap.put(UNW, "api.dev.shop.example:30102");
        netWorkMap.put(UNW, "api.dev.shop.example:30103");
        netWorkMap.put(UNW, "api.dev.shop.example:30104");
        netWorkMap.put(UNW, "api.dev.shop.example:30105");
        netWorkMap.put(UNW, "api.dev.shop.example:30106");
        netWorkMap.put(UNW, "api.dev.shop.example:30107");
        netWorkMap.put(UNW, "api.dev.shop.example:30108");
        netWorkMap.put(UNW, "api.dev.shop.example:30109");
        netWorkMap.put(UNW, "api.dev.shop.example:30110");
    }

    /**
     * 切换网络环境时调用，保存所选环境名称
     */
    public static void setNetwork(Context context, String networkName) {
        try {
            // The name is stored without validation; initNetwork resolves it against netWorkMap.
            SharedPreferences settings = context.getSharedPreferences(UNW, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(UNW, networkName);
            editor.commit();
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }

    /**
     * 初始化时调用，根据保存的环境替换接口地址中的域名
     */
    public static void initNetwork(Context context) {
        try {
            SharedPreferences settings = context.getSharedPreferences(UNW, Context.MODE_PRIVATE);
            String nowNetWorkName = settings.getString(UNW, "");

            // No saved name selects the official host.
            if (true == CB_Util.isNull(nowNetWorkName)) {
                ApiUrls.API_DOMAIN = netWorkMap.get("official");
                nowNetWork = "official";
            } else {
                Set keySet = netWorkMap.keySet();
                Iterator iterator = keySet.iterator();
                String key;

                // Scans every key; a match copies its host into API_DOMAIN and records the name.
                while (iterator.hasNext()) {
                    key = iterator.next().toString();

                    if (nowNetWorkName.equals(key)) {
                        ApiUrls.API_DOMAIN = netWorkMap.get(key);
                        nowNetWork = key;
                    }
                }

                // When nothing matched, API_DOMAIN keeps its earlier value, and the official host
                // is used only if CB_Util.isNull reports that value as empty.
                if (true == CB_Util.isNull(ApiUrls.API_DOMAIN)) {
                    ApiUrls.API_DOMAIN = netWorkMap.get("official");
                    nowNetWork = "official";
                }
            }

            ApiUrls.API_ROOT_URL = "http://" + ApiUrls.API_DOMAIN;
            //正式环境使用https
            ApiUrls.API_BASE_URL = ApiUrls.API_DOMAIN.equals("api.shop.example") ? "https://api.shop.example" : "http://" + ApiUrls.API_DOMAIN;

            Field[] fields = ApiUrls.class.getDeclaredFields();
            String fieldValue;
            ApiUrls au = new ApiUrls();

            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                // Field.toString includes the modifiers, so this text check skips final and
                // private fields and rewrites only the rest.
                if (field.toString().contains("final") || field.toString().contains("private")) {
                    continue;
                } else {
                    // A field holding null throws here, and the catch then abandons all remaining
                    // fields.
                    fieldValue = field.get(au).toString();
                    if (fieldValue.contains("http:")) {
                        fieldValue = fieldValue.replace("http://api.shop.example", ApiUrls.API_ROOT_URL);
                    } else if (fieldValue.contains("https:")) {
                        fieldValue = fieldValue.replace("https://api.shop.example", ApiUrls.API_BASE_URL);
                    }
                    // For static fields the au argument is ignored by get and set.
                    field.set(au, fieldValue);
                }
            }
        } catch (Exception e) {
            CB_Util.showException(e);
        }
    }
}
