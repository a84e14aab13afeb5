package com.fenrofen.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the screens show them. */
public class CommonDateUtils {

    /** When a list was last refreshed: now, as yyyy-MM-dd HH:mm. */
    public static CharSequence getRefreshDate() {
        return getDate(System.currentTimeMillis());
    }

    /** {@code time} (ms) as yyyy-MM-dd HH:mm. */
    public static String getDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
