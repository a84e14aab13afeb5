package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;

/** A screen the app only names: it reads the extras it is sent and shows its title. */
public class CloudStatus2Activity extends BaseActivity {
    CameraInfo cameraInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        setTitle(getString(R.string.hub_cloud));
    }
}
