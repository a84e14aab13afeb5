package com.elvifen.module_add_device.view;

import com.elvifen.module_add_device.R;
import com.fenrofen.base.base.activity.SimpleActivity;

/**
 * Helps when the device did not read the QR code (a screen only named by the add-device flow).
 */
public class ScanQRFailedActivity extends SimpleActivity {
    public ScanQRFailedActivity() {
        super(R.string.add_scan_qr_failed_title);
    }
}
