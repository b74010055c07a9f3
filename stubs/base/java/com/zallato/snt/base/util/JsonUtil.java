/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Reads json as clazz, with typeAdapter (a gson serializer, deserializer or TypeAdapter) for clazz.
     */
    public static <T> T fromJson(String json, Class<T> clazz, Object typeAdapter) {
        return new GsonBuilder().registerTypeAdapter(clazz, typeAdapter).create().fromJson(json, clazz);
    }
}
