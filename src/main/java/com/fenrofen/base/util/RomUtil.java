/*
 * Compares the phone's maker and brand, ignoring case, with fixed names.
 */
package com.fenrofen.base.util;

import android.os.Build;

/**
 * Which maker's system the phone runs.
 */
public class RomUtil {

    public static boolean isOppo() {
        return is("oppo") || is("realme") || is("oneplus");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String maker) {
        // Calling equalsIgnoreCase on the literal means a null Build value cannot throw.
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }
}
