package com.fenrofen.sdk.bean;

/**
 * The newest version of the app that the cloud offers.
 */
public class AppUpdateVersion1 {
    public int versionCode;
    public String versionName;
    public String content;
}
