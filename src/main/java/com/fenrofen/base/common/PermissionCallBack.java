package com.fenrofen.base.common;

/**
 * The answer to a runtime permission request.
 */
public interface PermissionCallBack {
    void permissionGranted();

    void permissionDenied();
}
