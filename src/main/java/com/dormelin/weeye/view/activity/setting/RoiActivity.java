/*
 * Detection area screen that keeps the launch extras cameraInfo and deviceParams in fields and
 * sets its title; nothing else reads them here.
 */
package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;

/** The detection area of the camera in extra "cameraInfo", with its "deviceParams". */
public class RoiActivity extends BaseActivity {
    CameraInfo cameraInfo;
    DeviceParams deviceParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        // getSerializableExtra gives null for a missing extra, so either field can be null.
        cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        deviceParams = (DeviceParams) getIntent().getSerializableExtra("deviceParams");
        setTitle(getString(R.string.device_setting_roi));
    }
}
