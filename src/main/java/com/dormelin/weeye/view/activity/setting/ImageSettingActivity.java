package com.dormelin.weeye.view.activity.setting;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;

/** A screen the app only names: it reads the extras it is sent and shows its title. */
public class ImageSettingActivity extends BaseActivity {
    CameraInfo cameraInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_setting);
        cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        setTitle(getString(R.string.hub_image));
        findViewById(R.id.layout_day_night_mode).setOnClickListener(v -> openDayNight(0));
        findViewById(R.id.layout_full_color_mode).setOnClickListener(v -> openDayNight(1));
    }

    /** DayNightActivity: status 1 sets the full colour mode, else the day/night mode. */
    private void openDayNight(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        start2Activity(DayNightActivity.class, bundle);
    }
}
