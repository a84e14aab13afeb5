package com.dormelin.weeye.view.activity.setting.chime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormelin.weeye.R;
import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.sdk.bean.CameraInfo;

import java.io.Serializable;

/** A chime and the doorbells that ring it: extra cameraInfo. A screen the app only names: it reads the extras it is sent and shows its title. */
public class ChimeMainActivity extends BaseActivity {
    Serializable cameraInfo;

    public static void start(Context context, CameraInfo cameraInfo) {
        Intent intent = new Intent(context, ChimeMainActivity.class);
        intent.putExtra("cameraInfo", cameraInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple);
        cameraInfo = getIntent().getSerializableExtra("cameraInfo");
        setTitle(getString(R.string.home_title_chime));
    }
}
