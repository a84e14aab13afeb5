/*
 * Shows a titled simple screen for one device and wires the toolbar's right text to open
 * Jingle4MsgActivity with that device's id.
 */
package com.fenrofen.device.jingle4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenrofen.base.base.activity.BaseActivity;
import com.fenrofen.device.R;
import com.fenrofen.device.jingle4.ui.Jingle4MsgActivity;
import com.fenrofen.sdk.bean.CameraInfo;

/**
 * A Jingle4's screen (opened from its home row with "cameraInfo"); the tool bar's Records opens
 * its day records.
 */
public class Jingle4MainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; the click lambda captures it and calls getDeviceID only when Records is
        // tapped.
        CameraInfo cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.jingle4_main_title));
        // Made visible here, since this screen's only action is the records entry.
        rightText.setText(R.string.records);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(v -> startActivity(new Intent(this, Jingle4MsgActivity.class)
                .putExtra("deviceID", cameraInfo.getDeviceID())));
    }
}
