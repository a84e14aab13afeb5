/*
 * Install guide screen, reachable by its ARouter path, that copies five launch extras into fields
 * and sets its title.
 */
package com.dormelin.weeye.view.activity.setting.setup;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;

/** A screen the app only names: it reads the extras it is sent and shows its title. */
@Route(path = "/app/device/guide/right/activity")
public class GuideRightPlaceActivity extends BaseActivity {
    CameraInfo cameraInfo;
    int deviceTypeID;
    boolean flagChime;
    boolean hasConnected;
    String isSetRoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        // Missing extras fall back to defaults: deviceTypeID 0, both booleans false, and isSetRoom
        // and cameraInfo null.
        deviceTypeID = getIntent().getIntExtra("deviceTypeID", 0);
        // The key is upper-case FLAG_CHIME, unlike the other keys, so senders must match it
        // exactly.
        flagChime = getIntent().getBooleanExtra("FLAG_CHIME", false);
        hasConnected = getIntent().getBooleanExtra("hasConnected", false);
        isSetRoom = getIntent().getStringExtra("isSetRoom");
        setTitle(getString(R.string.hub_install_guide));
    }
}
