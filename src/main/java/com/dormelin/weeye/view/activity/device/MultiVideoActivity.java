/*
 * Registered under an ARouter path so other modules can open it by that path. onCreate sets the
 * layout and title and keeps the "deviceList" extra.
 */
package com.dormelin.weeye.view.activity.device;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;

import java.util.ArrayList;

/**
 * The four-video view of several cameras, opened with extra "deviceList" (the cameras).
 */
@Route(path = "/app/home/multi/video/activity")
public class MultiVideoActivity extends BaseActivity {
    private ArrayList<CameraInfo> deviceList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.main_multi_video_title));
        // The cast is unchecked: a missing extra gives null, and a value that is not an ArrayList
        // fails here with a ClassCastException.
        deviceList = (ArrayList<CameraInfo>) getIntent().getSerializableExtra("deviceList");
    }
}
