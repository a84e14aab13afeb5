package com.fenrofen.sdk.callback;

/** The answer to a file download: the file on the phone, or why it failed. */
public interface IDownloadCallback {
    void onSuccess(String path);

    void onFailed(int errorCode, String errorMsg);
}
