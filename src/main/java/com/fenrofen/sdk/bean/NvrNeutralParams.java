/*
 * Holds a set of parameters: model, platform code, channel limit, online time, QR code string, and
 * three lists for channels, disks and capability strings. Each getter returns the stored field
 * itself and each setter stores the reference it is given, so lists are shared with callers rather
 * than copied. The class implements Serializable so instances can go through Java serialization.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NvrNeutralParams implements Serializable {

    private int maxChannelNumber;
    private String deviceModel;
    private String platformCode;

    /**
     * Starts as an empty list rather than null, and items added through getChannels land directly
     * in this object.
     */
    private List<NvrNeutralChannel> channels = new ArrayList<>();
    private List<NvrNeutralDisk> disks = new ArrayList<>();
    private List<String> caps = new ArrayList<>();

    public int getMaxChannelNumber() {
        return maxChannelNumber;
    }

    public void setMaxChannelNumber(int maxChannelNumber) {
        this.maxChannelNumber = maxChannelNumber;
    }

    private long onlineTime;
    private String qrCodeString;

    public long getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(long onlineTime) {
        this.onlineTime = onlineTime;
    }

    public String getQrCodeString() {
        return qrCodeString;
    }

    public void setQrCodeString(String qrCodeString) {
        this.qrCodeString = qrCodeString;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public void setPlatformCode(String platformCode) {
        this.platformCode = platformCode;
    }

    public List<NvrNeutralChannel> getChannels() {
        return channels;
    }

    public void setChannels(List<NvrNeutralChannel> channels) {
        this.channels = channels;
    }

    public List<NvrNeutralDisk> getDisks() {
        return disks;
    }

    public void setDisks(List<NvrNeutralDisk> disks) {
        this.disks = disks;
    }

    public List<String> getCaps() {
        return caps;
    }

    public void setCaps(List<String> caps) {
        this.caps = caps;
    }
}
