package com.fenrofen.sdk.bean;

/** What an IoT device is bound to: the bound device's ID (empty or null when none). */
public class IoTDeviceBindingInfo {
    private String bindDeviceID;

    public String getBindDeviceID() {
        return bindDeviceID;
    }
}
