/*
 * Reports bare success, or failure with a code and a message.
 */
package com.fenrofen.sdk.callback;

public interface ISetDeviceParamsCallback {
    void onSuccess();

    void onFailed(int errorCode, String errorMsg);
}
