/*
 * Device sharing screen, reachable by its ARouter path, that stores the camera, share type and
 * device ID from the launch extras and sets its title.
 */
package com.dormelin.weeye.view.activity.setting.share;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;

/** A screen the app only names: it reads the extras it is sent and shows its title. */
@Route(path = "/app/device/share/activity")
public class DeviceSettingShareActivity extends BaseActivity {
    CameraInfo cameraInfo;
    int shareType;
    long deviceID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        // The share type is read under key_share_type; it and deviceID default to 0 when absent.
        shareType = getIntent().getIntExtra("key_share_type", 0);
        deviceID = getIntent().getLongExtra("deviceID", 0);
        setTitle(getString(R.string.hub_share));
    }
}
