package com.dormelin.weeye.view.activity.device;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;

import java.io.Serializable;

/** A camera's video: extras cameraInfo, type (0 live, 1 playback from the card, 2 cloud playback), IS_DELAY_INIT. A screen the app only names: it reads the extras it is sent and shows its title. */
public class SingleVideoPlayActivity extends BaseActivity {
    Serializable cameraInfo;
    int type;
    boolean IS_DELAY_INIT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        cameraInfo = getIntent().getSerializableExtra("cameraInfo");
        type = getIntent().getIntExtra("type", 0);
        IS_DELAY_INIT = getIntent().getBooleanExtra("IS_DELAY_INIT", false);
        setTitle(getString(R.string.home_title_single_video_play));
    }
}
