/*
 * Gets the answer text on success, else an error code and message.
 */
package com.fenrofen.sdk.callback;

public interface IStringResultCallback {
    void onSuccess(String response);

    void onError(int errorCode, String errorMsg);
}
