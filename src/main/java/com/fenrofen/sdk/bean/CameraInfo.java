package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** One device of the account (camera, doorbell, chime, NVR channel, IoT device) as the cloud lists it. */
public class CameraInfo implements Serializable {
    private String deviceID;
    private String deviceName;
    private String snNum;
    private int devTypeID;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public int getDevTypeID() {
        return devTypeID;
    }

    public void setDevTypeID(int devTypeID) {
        this.devTypeID = devTypeID;
    }
}
