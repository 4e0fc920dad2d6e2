/*
 * Parses JSON into one object or into a List of a class, reusing one Gson.
 */
package com.zs.protect.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson 解析工具 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T json2Object(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static <T> List<T> json2List(String json, Class<T> clazz) {
        // The parameterized type makes the elements real clazz objects instead of maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
