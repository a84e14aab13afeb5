package com.fenrofen.sdk.listener;

/** The outcome of a command sent to a device: its serial number, or why it failed. */
public interface FenrofenDeviceListener {
    void onSuccess(String sn);

    void onFailed(String errorMsg);
}
