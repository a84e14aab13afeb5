/*
 * Null-tolerant emptiness checks, where whitespace-only text counts as not empty.
 */
package com.fenrofen.base.util;

/** Text checks. */
public class StringUtil {

    /** Null or empty. */
    public static boolean isNull(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotNull(String text) {
        return !isNull(text);
    }
}
