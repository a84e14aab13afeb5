/*
 * Holds a device's reported settings as plain fields, with no logic beyond get and set. Type,
 * firmware code and version, platform, model and network details have only getters; snNum is the
 * one identity field with a setter. The detection, recording, light and day/night settings have
 * setters, so a changed value is written back into the same object. The three home-list data
 * points and the Wi-Fi strength also have setters and can be updated on their own.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/** A device's parameters as the device reports them; the SDK keeps the last ones read or set. */
public class DeviceParams implements Serializable {
    /**
     * No serialVersionUID is declared, so adding, removing or renaming any field changes the
     * computed one, and a copy serialized before the change then fails to read back with
     * InvalidClassException.
     */
    private String snNum;
    private String tp;
    private String firmwareCode;
    /**
     * The underscore is kept in both the field and getSupport_version; renaming the field changes
     * the name Java serialization stores it under.
     */
    private int support_version;
    /**
     * These four flags, h265Enable through humanFrameEnable, have getters but no setters, unlike
     * the detection settings below; as ints they read 0 when never filled.
     */
    private int h265Enable;
    private int ledEnable;
    private int humanTrackEnable;
    private int humanFrameEnable;
    private int motionDetEnable;
    private int motionSensitivity;
    private int humanDetEnable;
    private int humanDetDayEnable;
    private int humanDetNightEnable;
    private int removeProtectEnable;
    private int workMode;
    private int sdRecordType;
    private int sdRecordDuration;
    private int pirDetEnable;
    private int alarmFrequency;
    private int lightBrightness;
    private int rgbLightSwitch;
    private int rgbLightMode;
    private String rgbLightColor;
    private int rgbLightTimingEnable;
    private String rgbLightTimingFrom;
    private String rgbLightTimingTo;
    private int fullColorMode;
    private int dayNightMode;
    /** An NVR's channels, disks and QR code; null for other devices. */
    private NvrNeutralParams nvrNeutralParams;
    /**
     * Of the network fields only wifiStrength has a setter, so name, IP, MAC, time zone, platform,
     * firmware version and model keep whatever values the object was given.
     */
    private String wifiName;
    private int wifiStrength;
    private String ip;
    private String mac;
    private String timeZone;
    private String platformCode;
    private String firmwareVersion;
    private String deviceModel;
    /** Seconds since the device started. */
    private int deviceOnlineTime;

    /** IoT data points of the home list: 118 sleep mode (0 awake), 156 battery percent, 1007 charging (1). */
    private int sleepMode;
    /**
     * Like sleepMode and chargeStatus, this is 0 until set, so before the data points are read a
     * device shows 0 percent, not charging, and awake.
     */
    private int batteryPercent;
    private int chargeStatus;

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    /**
     * CameraInfo keeps its own sleep mode via setSleepModeByCode; the two are separate fields, and
     * setting one does not change the other.
     */
    public int getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public String getSnNum() {
        return snNum;
    }

    public String getTp() {
        return tp;
    }

    public String getFirmwareCode() {
        return firmwareCode;
    }

    /** The app protocol version the device speaks. */
    public int getSupport_version() {
        return support_version;
    }

    public int getH265Enable() {
        return h265Enable;
    }

    public int getLedEnable() {
        return ledEnable;
    }

    public int getHumanTrackEnable() {
        return humanTrackEnable;
    }

    public int getHumanFrameEnable() {
        return humanFrameEnable;
    }

    public int getMotionDetEnable() {
        return motionDetEnable;
    }

    /**
     * Each setter here stores the value as given, so the matching getter returns exactly what was
     * last set.
     */
    public void setMotionDetEnable(int motionDetEnable) {
        this.motionDetEnable = motionDetEnable;
    }

    public int getMotionSensitivity() {
        return motionSensitivity;
    }

    public void setMotionSensitivity(int motionSensitivity) {
        this.motionSensitivity = motionSensitivity;
    }

    public int getHumanDetEnable() {
        return humanDetEnable;
    }

    public void setHumanDetEnable(int humanDetEnable) {
        this.humanDetEnable = humanDetEnable;
    }

    public int getHumanDetDayEnable() {
        return humanDetDayEnable;
    }

    public void setHumanDetDayEnable(int humanDetDayEnable) {
        this.humanDetDayEnable = humanDetDayEnable;
    }

    public int getHumanDetNightEnable() {
        return humanDetNightEnable;
    }

    public void setHumanDetNightEnable(int humanDetNightEnable) {
        this.humanDetNightEnable = humanDetNightEnable;
    }

    public int getRemoveProtectEnable() {
        return removeProtectEnable;
    }

    public void setRemoveProtectEnable(int removeProtectEnable) {
        this.removeProtectEnable = removeProtectEnable;
    }

    public int getWorkMode() {
        return workMode;
    }

    public void setWorkMode(int workMode) {
        this.workMode = workMode;
    }

    public int getSdRecordType() {
        return sdRecordType;
    }

    public void setSdRecordType(int sdRecordType) {
        this.sdRecordType = sdRecordType;
    }

    public int getSdRecordDuration() {
        return sdRecordDuration;
    }

    public void setSdRecordDuration(int sdRecordDuration) {
        this.sdRecordDuration = sdRecordDuration;
    }

    public int getPirDetEnable() {
        return pirDetEnable;
    }

    public void setPirDetEnable(int pirDetEnable) {
        this.pirDetEnable = pirDetEnable;
    }

    public int getAlarmFrequency() {
        return alarmFrequency;
    }

    public void setAlarmFrequency(int alarmFrequency) {
        this.alarmFrequency = alarmFrequency;
    }

    public int getLightBrightness() {
        return lightBrightness;
    }

    public void setLightBrightness(int lightBrightness) {
        this.lightBrightness = lightBrightness;
    }

    public int getRgbLightSwitch() {
        return rgbLightSwitch;
    }

    public void setRgbLightSwitch(int rgbLightSwitch) {
        this.rgbLightSwitch = rgbLightSwitch;
    }

    public int getRgbLightMode() {
        return rgbLightMode;
    }

    public void setRgbLightMode(int rgbLightMode) {
        this.rgbLightMode = rgbLightMode;
    }

    public String getRgbLightColor() {
        return rgbLightColor;
    }

    public void setRgbLightColor(String rgbLightColor) {
        this.rgbLightColor = rgbLightColor;
    }

    public int getRgbLightTimingEnable() {
        return rgbLightTimingEnable;
    }

    public void setRgbLightTimingEnable(int rgbLightTimingEnable) {
        this.rgbLightTimingEnable = rgbLightTimingEnable;
    }

    public String getRgbLightTimingFrom() {
        return rgbLightTimingFrom;
    }

    public void setRgbLightTimingFrom(String rgbLightTimingFrom) {
        this.rgbLightTimingFrom = rgbLightTimingFrom;
    }

    public String getRgbLightTimingTo() {
        return rgbLightTimingTo;
    }

    public void setRgbLightTimingTo(String rgbLightTimingTo) {
        this.rgbLightTimingTo = rgbLightTimingTo;
    }

    public int getFullColorMode() {
        return fullColorMode;
    }

    public void setFullColorMode(int fullColorMode) {
        this.fullColorMode = fullColorMode;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    /**
     * Returned as is, so callers must check for null before reading an NVR's channels or disks.
     */
    public NvrNeutralParams getNvrNeutralParams() {
        return nvrNeutralParams;
    }

    public String getWifiName() {
        return wifiName;
    }

    public int getWifiStrength() {
        return wifiStrength;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * Seconds as an int; for example, 90061 is 86400 + 3600 + 60 + 1, which reads as 1 day, 1
     * hour, 1 minute and 1 second.
     */
    public int getDeviceOnlineTime() {
        return deviceOnlineTime;
    }
}
