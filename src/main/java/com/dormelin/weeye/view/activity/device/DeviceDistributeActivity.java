package com.dormelin.weeye.view.activity.device;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

import java.io.Serializable;

/** Puts devices into rooms: extras cameraInfo (the devices, a list), currentFamilyId, currentRoomId. A screen the app only names: it reads the extras it is sent and shows its title. */
public class DeviceDistributeActivity extends BaseActivity {
    Serializable cameraInfo;
    String currentFamilyId;
    String currentRoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        cameraInfo = getIntent().getSerializableExtra("cameraInfo");
        currentFamilyId = getIntent().getStringExtra("currentFamilyId");
        currentRoomId = getIntent().getStringExtra("currentRoomId");
        setTitle(getString(R.string.home_title_device_distribute));
    }
}
