package com.fenrofen.base.entity.app_bean;

import com.fenrofen.sdk.bean.CameraInfo;

import java.io.Serializable;

/** A device of the home as the scenes see it: one of the app's own devices, with its CameraInfo. */
public class HomeDevice implements Serializable {
    private final CameraInfo cameraInfo;

    public HomeDevice(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public String getDeviceID() {
        return cameraInfo.getDeviceID();
    }

    public String getDeviceName() {
        return cameraInfo.getDeviceName();
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /** The scene lists hold only the app's own devices: none comes from the third-party cloud. */
    public boolean isTuyaDevice() {
        return false;
    }
}
