/*
 * Declares two static native methods that turn a string, or bytes, into bytes.
 */
package com.dormelin.utils;

public class FenrofenQRUtil{
    public static native byte[] encryptQR(String str);
    public static native byte[] decodeQR(byte[] str);
}
