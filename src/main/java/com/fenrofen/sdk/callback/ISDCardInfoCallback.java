/*
 * Gets an SDCardInfo on success, else a failure code and its text.
 */
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.SDCardInfo;

public interface ISDCardInfoCallback {
    void onSuccess(SDCardInfo sdCardInfo);

    void onFailed(int errorCode, String errorInfo);
}
