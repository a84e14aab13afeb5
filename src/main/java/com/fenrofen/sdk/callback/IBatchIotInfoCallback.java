/*
 * Gets a list of DeviceParams on success, else an error code and message.
 */
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceParams;

import java.util.List;

public interface IBatchIotInfoCallback {
    void onSuccess(List<DeviceParams> list);

    void onError(int errorCode, String errorMsg);
}
