package com.dormelin.weeye.view.activity.device;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

/** The family's device management: extras type (true for all devices) and position (the home page's tab). A screen the app only names: it reads the extras it is sent and shows its title. */
public class DeviceManagerActivity extends BaseActivity {
    boolean type;
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        type = getIntent().getBooleanExtra("type", false);
        position = getIntent().getIntExtra("position", 0);
        setTitle(getString(R.string.home_device_manager));
    }
}
