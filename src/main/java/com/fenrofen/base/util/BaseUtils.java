package com.fenrofen.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Text forms used between the app and its devices.
 */
public class BaseUtils {
    /** The text a device sends Base64-encoded (e.g. an NVR's QR payload); "" when there is none. */
    public static String getDecodeString(String encoded) {
        if (encoded == null) {
            return "";
        }
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
