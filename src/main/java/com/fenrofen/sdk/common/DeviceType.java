/*
 * Gives each device kind an int code that can be compared with == or used in switch labels; the
 * codes run from 1 to 12, but no name takes 10.
 */
package com.fenrofen.sdk.common;

public class DeviceType {

    public static final int NVR = 1;
    public static final int IPC = 2;
    public static final int BABY_MONITOR = 3;

    public static final int DOORBELL = 4;
    public static final int BATTERY_CAMERA = 5;
    public static final int VOICEBELL = 6;
    public static final int CAMERA_4G = 7;
    public static final int FLIGHT_CAMERA = 8;
    public static final int CHIME = 9;
    public static final int NVR_NEUTRAL = 11;
    public static final int JINGLE4 = 12;


}
