/*
 * Gets an int percent on success, else a failure code and message.
 */
package com.fenrofen.sdk.callback;

public interface ISDCardFormatPercentCallback {
    void onSuccess(int percent);

    void onFailed(int errorCode, String errorMsg);
}
