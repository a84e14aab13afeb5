package com.elvifen.module_add_device.view;

import android.os.Bundle;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.BaseActivity;

/**
 * Helps when the device did not read the QR code (a screen only named by the add-device flow).
 */
public class ScanQRFailedActivity extends BaseActivity {
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_simple);
        setTitle(getString(R.string.add_scan_qr_failed_title));
    }
}
