/*
 * Converts between JSON text and objects through one Gson instance shared by every call.
 */
package com.zentaro.util;

import com.google.gson.Gson;

public class UtilGson {

    private static final Gson GSON = new Gson();

    public static <T> T jsonToObJect(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
