package com.dormelin.weeye.view.activity.device;

import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.utils.GsonUtil;

/**
 * The doorbell call screen, opened by a doorbell push with extra "bellInfo" (the push as JSON).
 * At most one is open; getInstance() returns it.
 */
public class BellCallActivity extends BaseActivity {
    private static BellCallActivity instance;

    private CameraInfo bellInfo;

    public static BellCallActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.bell_call_title));
        String json = getIntent().getStringExtra("bellInfo");
        bellInfo = json == null ? null : GsonUtil.fromJson(json, CameraInfo.class);
    }

    /** The ringing doorbell. */
    public CameraInfo getBellInfo() {
        return bellInfo;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }
}
