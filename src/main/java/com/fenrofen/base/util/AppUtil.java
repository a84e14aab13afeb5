package com.fenrofen.base.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * Small checks on texts.
 */
public class AppUtil {

    /** True for null, "" and the text "null". */
    public static boolean isNull(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The number in {@code text}, or 0 when it holds none. */
    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The app's name as the launcher shows it (its label). */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
