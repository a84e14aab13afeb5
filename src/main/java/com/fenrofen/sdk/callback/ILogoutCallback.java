/*
 * Gets an int code on success, else an error code and message.
 */
package com.fenrofen.sdk.callback;

public interface ILogoutCallback {
    void onSuccess(int code);

    void onError(int errorCode, String errorMsg);
}
