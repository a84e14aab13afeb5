package com.fenrofen.sdk.bean;

/** Whether newer firmware exists for a device (upgradeStatus 1) and the app protocol it needs. */
public class DeviceUpgradeInfo {
    private int upgradeStatus;
    private String appProtocolVer;

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public String getAppProtocolVer() {
        return appProtocolVer;
    }
}
