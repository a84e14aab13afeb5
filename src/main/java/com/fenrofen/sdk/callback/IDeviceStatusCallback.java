package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.CameraInfo;

import java.util.ArrayList;

/**
 * The answer to checkDeviceStatus: the devices asked about, each with its add status.
 */
public interface IDeviceStatusCallback {
    void onSuccess(ArrayList<CameraInfo> list);

    void onError(int errorCode, String errorMsg);
}
