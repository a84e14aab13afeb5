/*
 * Carries the identity of the device whose alarm messages are shown, with a getter and a setter
 * for each of its six fields and no other logic. Being Serializable, the whole object can be
 * written out and read back in one piece.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * The device whose alarm messages a screen shows: its name, id, UUID and NVR channel.
 */
public class DeviceMessageStatus implements Serializable {
    private String deviceName;
    /**
     * A long, unlike CameraInfo's String deviceID, so a value copied from CameraInfo has to be
     * converted; DeviceAlarmMessage also keeps deviceID as a long.
     */
    private long deviceID;
    private String deviceUUID;
    private int channel;
    private String snNum;
    private String userAccount;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
