package com.fenrofen.base.util;

/**
 * JSON for the app's screens, through the SDK's Gson: null for text that is not the type's JSON.
 */
public class GsonUtil {

    public static String toJson(Object object) {
        return com.fenrofen.sdk.utils.GsonUtil.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return com.fenrofen.sdk.utils.GsonUtil.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
