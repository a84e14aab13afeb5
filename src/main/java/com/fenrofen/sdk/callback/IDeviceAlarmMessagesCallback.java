package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;

import java.util.List;

/** A device's alarm messages of one day, with the device as the cloud describes it. */
public interface IDeviceAlarmMessagesCallback {
    void onSuccess(List<DeviceAlarmMessage> messages, CameraInfo cameraInfo);

    void onError(int code, String msg);
}
