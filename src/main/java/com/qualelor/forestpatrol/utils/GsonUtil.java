/*
 * Shares one Gson instance, which is thread-safe, to turn objects into JSON text and to parse JSON
 * text into a given class.
 */
package com.qualelor.forestpatrol.utils;

import com.google.gson.Gson;

/**
 * Gson 转换工具
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    /**
     * 对象转 JSON 字符串
     */
    public static String gsonString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * JSON 字符串转对象; null text gives null, malformed text throws JsonSyntaxException.
     */
    public static <T> T gsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
