/*
 * Gets a list of families on success, else an error code and message.
 */
package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenFamily;

import java.util.List;

public interface IFamilyListCallback {
    void onSuccess(List<FenrofenFamily> list);

    void onError(int errorCode, String errorMsg);
}
