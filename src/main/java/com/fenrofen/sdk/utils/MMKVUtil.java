package com.fenrofen.sdk.utils;

import android.content.Context;

import com.fenrofen.sdk.FenrofenSdk;

import java.util.List;

/**
 * Small lists kept on the phone under a key (in the app's preferences).
 */
public class MMKVUtil {
    private static final String FILE = "mmkv_util";
    /** The devices' serials as they were when the user started adding a device. */
    public static final String DEVICE_LIST_FIRST = "device_list_first";

    public static void setArrayString(Context context, List<String> list, String key) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(key, GsonUtil.toJson(list)).apply();
    }

    /** Keeps {@code value} under {@code key}. */
    public static void setData(String key, int value) {
        FenrofenSdk.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putInt(key, value).apply();
    }

    /** Keeps the text {@code value} under {@code key}. */
    public static void setData(String key, String value) {
        FenrofenSdk.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putString(key, value).apply();
    }

    /** The text kept under {@code key}, null if none. */
    public static String getData(String key) {
        return FenrofenSdk.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    /** The number kept under {@code key}, 0 if none. */
    public static int getIntData(String key) {
        return FenrofenSdk.getInstance().getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
