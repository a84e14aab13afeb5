package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertNotNull;

import com.dormelin.weeye.TestCloud;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;

/** The settings screens' starting point: the SDK's current camera with its parameters read, as the hub leaves it. */
final class SettingsCamera {
    private SettingsCamera() {
    }

    /** Signs in, makes the account's device {@code deviceID} the current camera and reads its parameters. */
    static CameraInfo select(String deviceID) {
        TestCloud.signIn();
        CameraInfo[] camera = {null};
        boolean[] listed = {false};
        FenrofenUser.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice fenrofenDevice) {
                for (CameraInfo info : fenrofenDevice.getAllList()) {
                    if (deviceID.equals(info.getDeviceID())) {
                        camera[0] = info;
                    }
                }
                listed[0] = true;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listed[0] = true;
            }
        });
        TestCloud.waitUntil(() -> listed[0]);
        assertNotNull("device " + deviceID + " listed", camera[0]);
        FenrofenUser.getInstance().setCameraInfo(camera[0]);
        assertNotNull(readDevice());
        return camera[0];
    }

    /** The parameters the device holds now (also the SDK's cached ones afterwards). */
    static DeviceParams readDevice() {
        DeviceParams[] params = {null};
        boolean[] done = {false};
        FenrofenUser.getInstance().getDeviceParams(new IGetDeviceParamsCallback() {
            @Override
            public void onSuccess(DeviceParams deviceParams) {
                params[0] = deviceParams;
                done[0] = true;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                done[0] = true;
            }
        });
        TestCloud.waitUntil(() -> done[0]);
        return params[0];
    }
}
