package com.dormelin.weeye.view.activity.setting;

import static org.junit.Assert.assertNotNull;

import com.dormelin.weeye.TestCloud;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.CameraInfo;

/** The settings screens' starting point: the SDK's current camera with its parameters read, as the hub leaves it. */
final class SettingsCamera {
    private SettingsCamera() {
    }

    /** Signs in, makes the account's device {@code deviceID} the current camera and reads its parameters. */
    static CameraInfo select(String deviceID) {
        TestCloud.signIn();
        CameraInfo camera = TestCloud.device(deviceID);
        assertNotNull("device " + deviceID + " listed", camera);
        FenrofenUser.getInstance().setCameraInfo(camera);
        assertNotNull(TestCloud.deviceParams());
        return camera;
    }
}
