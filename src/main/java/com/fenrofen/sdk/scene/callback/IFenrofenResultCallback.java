package com.fenrofen.sdk.scene.callback;

/** The answer of a scene request: the parsed result, or the cloud's code and message. */
public interface IFenrofenResultCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode, String errorMsg);
}
