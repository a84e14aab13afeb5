/*
 * Extends CameraInfo with one extra string, bindDeviceID, read and written through a plain getter
 * and setter.
 */
package com.fenrofen.sdk.bean.iot;

import com.fenrofen.sdk.bean.CameraInfo;

public class NewIoTDeviceInfo extends CameraInfo {
    private String bindDeviceID;

    public String getBindDeviceID() {
        return bindDeviceID;
    }

    public void setBindDeviceID(String bindDeviceID) {
        this.bindDeviceID = bindDeviceID;
    }
}
