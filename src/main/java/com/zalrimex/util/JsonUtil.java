/*
 * Converts between Java objects and JSON strings through Gson, creating a new Gson with default
 * settings on each call.
 */
package com.zalrimex.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 解析json
 */
public class JsonUtil {
    /**
     * 将java对象转换成JSON字符串
     * @param obj java对象
     */
    public static String toJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    /**
     * 将JSON字符串转换成java对象
     * @param JSONString JSON字符串
     * @param typeOfT 目标类型
     */
    public static <T> T fromJson(String JSONString, Type typeOfT) {
        Gson gson = new Gson();

        // This overload takes a Type, so it can handle generic targets such as a TypeToken list
        // type that a Class cannot express.
        return gson.fromJson(JSONString, typeOfT);
    }
    public static <T> T fromJson(String JSONString, Class<T> c) {
        Gson gson = new Gson();

        return gson.fromJson(JSONString, c);
    }
}
