package com.fenrofen.base.entity.app_bean;

/**
 * A push message as the push services deliver it (JSON): its type and the device it is about.
 */
public class MqttPushMessage {
    private String msgType;
    private String deviceName;
    private String deviceID;
    private String uuid;
    private String channel;

    public String getMsgType() {
        return msgType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getUuid() {
        return uuid;
    }

    public String getChannel() {
        return channel;
    }
}
