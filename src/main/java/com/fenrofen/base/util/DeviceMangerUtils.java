package com.fenrofen.base.util;

import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;

import java.util.ArrayList;

/**
 * The account's devices as last read from the cloud.
 */
public class DeviceMangerUtils {
    private static final DeviceMangerUtils INSTANCE = new DeviceMangerUtils();

    public static DeviceMangerUtils getInstance() {
        return INSTANCE;
    }

    /** All the devices, empty before the list is first read. */
    public ArrayList<CameraInfo> getList() {
        FenrofenDevice device = FenrofenUser.getInstance().getFenrofenDevice();
        return device == null ? new ArrayList<>() : new ArrayList<>(device.getAllList());
    }
}
