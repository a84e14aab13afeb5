package com.fenrofen.sdk.listener;

/** The outcome of setting a device's video password. */
public interface FenrofenSetPwdDeviceListener {
}
