package com.fenrofen.base.common;

/**
 * Values the app sets once and reads everywhere.
 */
public class Constant {
    /** Offers the add-device QR code's secret mode. */
    public static boolean isOpenSecret;
    /** The screen's density in dpi, once known (0 before). */
    public static int densityDpi;
    /** The screen's width and height in px, once known (0 before). */
    public static int width;
    public static int height;
}
