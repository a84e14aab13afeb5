package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * What every kind of device of the account tells about itself.
 */
public abstract class BaseDeviceInfo implements Serializable {
    public abstract String getDeviceID();

    public abstract String getDeviceName();

    public abstract String getSnNum();

    public abstract int getDevTypeID();

    public abstract String getTp();

    /** 1 and above: the device can tell the time on the 12-hour clock. */
    public abstract int getTtp();
}
