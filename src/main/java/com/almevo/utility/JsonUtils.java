package com.almevo.utility;

import com.google.gson.Gson;

/**
 * The app's one Gson, and shortcuts for turning objects into JSON text and back.
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
