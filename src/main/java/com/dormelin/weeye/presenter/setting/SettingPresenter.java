package com.dormelin.weeye.presenter.setting;

import android.content.Context;
import android.os.Bundle;

import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;

/**
 * Base of the device setting presenters: the SDK's current camera and the parameters last read
 * from it or set on it.
 */
public class SettingPresenter {
    protected Context context;
    public CameraInfo cameraInfo;

    public void initData(Context context, Bundle bundle) {
        this.context = context;
        cameraInfo = FenrofenUser.getInstance().getCameraInfo();
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public DeviceParams getCacheDeviceParams() {
        return FenrofenUser.getInstance().getCachedDeviceParams();
    }
}
