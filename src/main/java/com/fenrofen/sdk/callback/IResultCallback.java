/*
 * Reports bare success, or an error code with its message.
 */
package com.fenrofen.sdk.callback;

public interface IResultCallback {
    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
