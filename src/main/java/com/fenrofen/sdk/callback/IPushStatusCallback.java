/*
 * Gets the int closePush on success, else an error code and message.
 */
package com.fenrofen.sdk.callback;

public interface IPushStatusCallback {
    void onSuccess(int closePush);

    void onError(int errorCode, String errorMsg);
}
