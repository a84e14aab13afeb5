/*
 * Gets a typed result on success, else an error code and message.
 */
package com.fenrofen.sdk.callback;

public interface IBaseModelCallback<T> {
    void onSuccess(T data);

    void onFailed(int errorCode, String errorMsg);
}
