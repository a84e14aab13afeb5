/*
 * Receives one device entry from JSON through Gson, each field filled from the key named in its
 * SerializedName annotation.
 */
package com.fenrofen.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class DevicesWithNewestMsg {
    @SerializedName("channel")
    public String channel;
    @SerializedName("deviceName")
    public String deviceName;
    /**
     * A primitive long, so a key that is missing or null in the JSON leaves the value at 0 rather
     * than null.
     */
    @SerializedName("deviceID")
    public long deviceID;
    @SerializedName("snNum")
    public String snNum;
    /**
     * A boxed Integer, so an absent key leaves null, and unboxing it into an int would throw.
     */
    @SerializedName("imageAlertType")
    public Integer imageAlertType;
    @SerializedName("deviceTypeName")
    public String deviceTypeName;
    @SerializedName("callbackUser")
    public String callbackUser;
    @SerializedName("deviceTypeID")
    public Integer deviceTypeID;
    @SerializedName("hasMsgFlag")
    public String hasMsgFlag;
    @SerializedName("deviceImg")
    public String deviceImg;
    @SerializedName("devLocalTime")
    public String devLocalTime;
    @SerializedName("deviceUUID")
    public String deviceUUID;
}
