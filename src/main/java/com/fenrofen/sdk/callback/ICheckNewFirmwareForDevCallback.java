/*
 * Gets the device's DeviceUpgradeInfo on success, else an error code and message.
 */
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceUpgradeInfo;

public interface ICheckNewFirmwareForDevCallback {
    void onSuccess(DeviceUpgradeInfo deviceUpgradeInfo);

    void onError(int errorCode, String errorMsg);
}
