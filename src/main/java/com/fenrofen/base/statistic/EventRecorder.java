/*
 * Writes screen visits and connection events to the log. Each public method builds one text line
 * and passes it to record, which logs it at info level under the tag EventRecorder.
 */
package com.fenrofen.base.statistic;

import com.fenrofen.sdk.utils.Logger;

/**
 * Records the user's way through the screens (the app's event log).
 */
public class EventRecorder {
    private static final String TAG = "EventRecorder";

    private static void record(String event) {
        Logger.i(TAG, event);
    }

    public static void recordEnterSelectDeviceToAdd() {
        record("enter select device to add");
    }

    public static void recordEnterQRScanGuide() {
        record("enter QR scan guide");
    }

    public static void recordEnterQRShowToAddDevice() {
        record("enter QR show to add device");
    }

    public static void recordEnterResetDevice() {
        record("enter reset device");
    }

    public static void recordEnterDeviceAdd1() {
        record("enter device add");
    }

    public static void recordEnterApConfigFailToAddDevice() {
        record("enter AP config fail to add device");
    }

    public static void recordActionNetChanged(String netInfo) {
        record("net changed: " + netInfo);
    }

    public static void recordActionFenrofenIotConnect(String userId, String state, int activityCount) {
        // For example, ("u1", "connected", 3) logs "iot connected user=u1 activities=3".
        record("iot " + state + " user=" + userId + " activities=" + activityCount);
    }

    public static void recordActionAlibabaMqttConnect(String state, String server, String userId, int activityCount, String result) {
        // For example, ("up", "s1", "u1", 2, "ok") logs "mqtt up server=s1 user=u1 activities=2
        // result=ok".
        record("mqtt " + state + " server=" + server + " user=" + userId + " activities=" + activityCount + " result=" + result);
    }
}
