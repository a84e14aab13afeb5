/*
 * Serialises and parses the SDK's beans through one static Gson. The three fromJson overloads
 * differ only in how the target type is given: a Class, a reflective Type, or a TypeToken
 * unwrapped by getType().
 */
package com.fenrofen.sdk.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * One shared Gson for the SDK's beans.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * A TypeToken keeps generic arguments such as List<CameraInfo>, which a plain Class cannot
     * carry.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return GSON.fromJson(json, typeToken.getType());
    }
}
