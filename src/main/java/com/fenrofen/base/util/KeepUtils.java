package com.fenrofen.base.util;

import android.content.Context;

import com.fenrofen.base.app.FenrofenApplication;

/**
 * The keep-alive setting: while it is on, a foreground service keeps the app running for calls
 * and alarms. Off by default.
 */
public class KeepUtils {
    private static final String PREFS = "fenrofen_preference";
    private static final String KEEP_ALIVE = "keep_alive";

    public static boolean isKeepAlive() {
        return FenrofenApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean(KEEP_ALIVE, false);
    }
}
