package com.android.melvodor.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Static Gson helper shared by the whole app: objects to JSON and back.
 */
public class CoreGsonUtils {

    private static final Gson gson = new Gson();

    private CoreGsonUtils() {
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * Decodes a JSON array into a list of the given element type. No JSON gives an empty list.
     */
    public static <T> ArrayList<T> fromJsontoArrayList(String json, Class<T> type) {
        ArrayList<T> list = gson.fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
        return list != null ? list : new ArrayList<T>();
    }
}
